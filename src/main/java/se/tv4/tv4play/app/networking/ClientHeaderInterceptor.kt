/*
 * OkHttp interceptor that marks every request with client identification: a client query parameter
 * plus headers for user agent, client name, version, optional device type, JSON accept, referer
 * and a fresh correlation id. The values come from ClientIdentity and TV4BuildConfig and are read
 * again on each request.
 */
package se.tv4.tv4play.app.networking

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.TV4BuildConfig

class ClientHeaderInterceptor(
    private val buildConfig: TV4BuildConfig,
    private val clientIdentity: ClientIdentity,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chain = chain as RealInterceptorChain
        val request = chain.request()

        // addQueryParameter appends, so a URL that already has a client parameter ends up with
        // two.
        val url = request.url.newBuilder()
            .addQueryParameter("client", clientIdentity.clientName)
            .build()

        val modifiedRequest = request.newBuilder()
            .apply {
                url(url)

                val versionName = buildConfig.versionName

                // addHeader appends instead of replacing, so any header of the same name already
                // on the request stays alongside these.
                addHeader("user-agent", "${clientIdentity.clientName}/$versionName")
                addHeader("client-name", clientIdentity.clientName)
                addHeader("client", clientIdentity.clientName)
                addHeader("client-version", versionName)
                clientIdentity.deviceType?.let {
                    addHeader("client-type", it)
                }

                addHeader("accept", "application/json")

                // With clientName "app" and deviceType "tv" this gives "app-tv"; when deviceType
                // is null, orEmpty leaves just "app".
                val clientNameWithDeviceType = "${clientIdentity.clientName}${clientIdentity.deviceType?.let { "-$it" }.orEmpty()}"
                addHeader("referer", clientNameWithDeviceType)

                // A new random UUID is made on every intercept call, so each pass through this
                // interceptor gets its own id.
                addHeader("x-correlation-id", UUID.randomUUID().toString())
            }
            .build()

        return chain.proceed(modifiedRequest)
    }
}
