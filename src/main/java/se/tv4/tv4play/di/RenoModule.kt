/*
 * Registers in Koin the notification service's REST API and a websocket HTTP client whose TLS uses
 * the platform's default trust manager. All three bindings are singletons, built on first request.
 */
package se.tv4.tv4play.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.gson.GsonWebsocketContentConverter
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.reno.RenoApi
import se.tv4.tv4play.domain.model.config.UrlConfig

object RenoModule {
    /**
     * Names the websocket client of the notification service, and the trust manager its TLS uses.
     */
    val renoQualifier: StringQualifier = named("renoHttpClient")
    val trustManagerQualifier: StringQualifier = named("renoTrustManager")

    val module = module {
        single<RenoApi> {
            // The REST API reuses the authenticated client from HttpClientModule and takes its
            // base URL from UrlConfig, which another loaded module must bind.
            Retrofit.Builder()
                .client(get(HttpClientModule.authenticatedHttpClientQualifier))
                .baseUrl(get<UrlConfig>().renoApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RenoApi::class.java)
        }
        // The platform's default trust manager.
        single<X509TrustManager>(trustManagerQualifier) {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory load the platform's default CA
            // certificates.
            factory.init(null as KeyStore?)
            // first throws NoSuchElementException if the factory returns no X509TrustManager, and
            // Koin then fails to create this singleton.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        single(renoQualifier) {
            HttpClient(CIO) {
                install(WebSockets) {
                    contentConverter = GsonWebsocketContentConverter()
                    // Sends a ping every 60000 ms, which is one minute, to keep an idle websocket
                    // connection alive.
                    pingInterval = 60000L
                }
                engine {
                    https {
                        trustManager = get<X509TrustManager>(trustManagerQualifier)
                    }
                }
            }
        }
    }
}
