/*
 * Declares two Retrofit POST calls, each relative to the base URL, that send a client header and a
 * JSON tracking body.
 */
package se.tv4.nordicplayer.analytics.wire

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface WireWebApi {
    @POST("anonymous/event")
    @Headers("Content-Type: application/json")
    suspend fun sendAnonymousUpdate(
        @Header("client") clientName: String,
        @Body wireTrackingData: WireTrackingData,
    )

    /**
     * Only this call takes an Authorization header, and the caller supplies its full value,
     * including the scheme prefix.
     */
    @POST("events")
    @Headers("Content-Type: application/json")
    suspend fun sendUpdate(
        @Header("client") clientName: String,
        @Header("Authorization") authorizationHeader: String,
        @Body wireTrackingData: WireTrackingData,
    )
}
