/*
 * Sends tracking payloads to a remote HTTP endpoint through a Retrofit client built once at
 * construction with a Gson converter. Anonymous sends go out without credentials, while identified
 * sends add a bearer token and turn auth-status HTTP failures into UnauthorizedException.
 */
package se.tv4.nordicplayer.analytics.wire

import android.net.Uri
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.util.isAuthStatusCode
import timber.log.Timber

internal class WireApiImpl(
    endpointUrl: String,
    private val clientName: String,
) : WireApi {
    private val webApi: WireWebApi

    init {
        val uri = Uri.parse(endpointUrl)
        // Only the scheme and host of the endpoint form the base URL.
        val baseUrl = "${uri.scheme}://${uri.host}/"
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        webApi = retrofit.create(WireWebApi::class.java)
    }

    /**
     * Nothing is caught here, so an HttpException from the anonymous call reaches the caller
     * unchanged.
     */
    override suspend fun sendTracking(data: WireTrackingData) {
        Timber.d("Send anonymous update: $clientName, $data")
        webApi.sendAnonymousUpdate(clientName, data)
    }

    override suspend fun sendTrackingWithId(
        data: WireTrackingData,
        token: String,
    ) {
        try {
            Timber.d("Send update: $clientName, $data")
            webApi.sendUpdate(clientName, "Bearer $token", data)
        } catch (cause: HttpException) {
            // Other HTTP errors are rethrown as they are, and only HttpException is caught, so
            // other failures pass straight through.
            throw when {
                isAuthStatusCode(cause.code()) -> UnauthorizedException(cause)
                else -> cause
            }
        }
    }
}
