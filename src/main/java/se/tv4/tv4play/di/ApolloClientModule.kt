/*
 * Builds the single Apollo client for the client gateway, registered under the name
 * "gatewayApiClient" that the API modules look up.
 */
package se.tv4.tv4play.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.ui.common.util.device.isTv

object ApolloClientModule {
    val module: Module = module {
        // The gateway client; the TV asks for the single-panel layout, phones for the multi one.
        single(named("gatewayApiClient")) {
            val isMultiSinglePanel = if (get<android.content.Context>().isTv()) "false" else "true"
            // The authenticated OkHttp client backs both the HTTP engine and the WebSocket engine.
            val okHttpClient = get<OkHttpClient>(HttpClientModule.authenticatedHttpClientQualifier)
            // serverUrl is read from UrlConfig only when this singleton is first created, so later
            // config changes do not reach the client.
            ApolloClient.Builder()
                .serverUrl(get<UrlConfig>().clientGatewayApiUrl)
                .addHttpHeader("feature-toggle-include-sport-in-cw", "true")
                .addHttpHeader("feature-toggle-include-sportevents-in-endscreen-recommendations", "true")
                .addHttpHeader("feature-toggle-include-multi-single-panel", isMultiSinglePanel)
                .httpEngine(DefaultHttpEngine(okHttpClient))
                .webSocketEngine(DefaultWebSocketEngine(okHttpClient))
                .build()
        }
    }
}
