/*
 * Builds a Ktor client setup in three nested steps that share one Koin scope. Type 0 installs
 * WebSockets and passes a type 1 instance as the engine block. Type 1 passes a type 2 instance to
 * https, and that instance sets the TLS trust manager from the scope.
 */
package se.tv4.tv4play.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.network.tls.TLSConfigBuilder
import javax.net.ssl.X509TrustManager
import org.koin.core.scope.Scope
import se.tv4.tv4play.di.RenoModule

// Type 0 configures the client, type 1 its CIO engine, any other type the engine's TLS settings
class HttpClientConfigurator(private val receiver: Scope, private val type: Int) : Function1<Any?, kotlin.Unit> {
    override operator fun invoke(target: Any?) {
        when (type)
        {
            0 ->
            {
                @Suppress("UNCHECKED_CAST")
                val config = target as HttpClientConfig<CIOEngineConfig>
                config.install(WebSockets, ConfigBlock(16))
                config.engine(HttpClientConfigurator(receiver, 1))
            }
            1 ->
            {
                val config = target as CIOEngineConfig
                config.https(HttpClientConfigurator(receiver, 2))
            }
            else ->
            {
                val builder = target as TLSConfigBuilder
                // The trust manager is resolved under RenoModule.trustManagerQualifier only when
                // the TLS block runs, so a missing Koin definition fails at that point, not at
                // construction.
                builder.trustManager = receiver.get<X509TrustManager>(RenoModule.trustManagerQualifier)
            }
        }
    }
}
