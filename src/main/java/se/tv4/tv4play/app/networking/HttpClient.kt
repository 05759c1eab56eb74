/*
 * Builds the app's OkHttp client with shared timeouts, a failsafe resolver and a header
 * interceptor.
 */
package se.tv4.tv4play.app.networking

import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.TV4BuildConfig

// Base builder: one 20 s and two 15 s timeouts, a cleared nullable setting and the system DNS
private fun createBuilder(config: TV4BuildConfig) = OkHttpClient.Builder().apply {
    connectTimeout(20L, TimeUnit.SECONDS)
    writeTimeout(15L, TimeUnit.SECONDS)
    readTimeout(15L, TimeUnit.SECONDS)
    cache(null)
    dns(Dns.SYSTEM)
}

internal fun createClient(
    buildConfig: TV4BuildConfig,
    clientIdentity: ClientIdentity,
    remoteConfigCache: RemoteConfigCache
) =
    createBuilder(buildConfig).let {
        // The resolver gets its own client from the base builder, so its HTTPS lookups use the
        // system DNS and carry no client headers, rather than resolving through FailsafeDns
        // itself.
        it.dns(FailsafeDns(createBuilder(buildConfig).build(), remoteConfigCache))
        it.addInterceptor(ClientHeaderInterceptor(buildConfig, clientIdentity))
        it.build()
    }
