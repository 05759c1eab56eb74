// Stand-in for the Unleash Android proxy SDK (io.getunleash), which is not served here: only the members this app calls.
package io.getunleash

import io.getunleash.polling.PollingMode

class UnleashConfig(
    val proxyUrl: String?,
    val clientKey: String?,
    val environment: String?,
    val pollingMode: PollingMode?,
) {
    class Builder {
        private var proxyUrl: String? = null
        private var clientKey: String? = null
        private var environment: String? = null
        private var pollingMode: PollingMode? = null

        fun proxyUrl(proxyUrl: String) = apply { this.proxyUrl = proxyUrl }
        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }
        fun environment(environment: String) = apply { this.environment = environment }
        fun pollingMode(pollingMode: PollingMode) = apply { this.pollingMode = pollingMode }
        /**
         * A missing proxy URL or client key is left null here, unlike the Unleash SDK, whose build
         * throws.
         */
        fun build() = UnleashConfig(proxyUrl, clientKey, environment, pollingMode)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
