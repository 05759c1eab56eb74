package se.tv4.tv4play.services.reno

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * Request-builder callback chosen by [kind]; 27 adds the client headers to the notification
 * service's websocket request.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        when (kind) {
            27 -> {
                val renoService = target as RenoService
                // Adds client-name and client-version headers to every request built here.
                builder.header("client-name", renoService.clientIdentity.clientName)
                builder.header("client-version", renoService.buildConfig.versionName)
            }
        }
    }
}
