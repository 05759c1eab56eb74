/*
 * Keeps at most one live Unleash client that polls the proxy with the current user ID as context,
 * and exposes a counter flow that grows on each refresh. startPolling builds the client on the
 * first call and afterwards only refreshes the context. updateContext does nothing until polling
 * is on. stopPolling clears the flag and closes the client on the IO scope. The counter is shared
 * with CountingTogglesUpdatedListener, which bumps it on every poll update, and with
 * updateContext, which bumps it once the context change finishes.
 */
package se.tv4.tv4play.api.featuretoggle.impl

import io.getunleash.UnleashClient
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import io.getunleash.polling.PollingModes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.config.UrlConfig
import timber.log.Timber

class UnleashFeatureToggleCache(
    private val userStore: UserStore,
    private val urlConfig: UrlConfig,
    private val ioScope: CoroutineScope
) : FeatureToggleCache {

    /**
     * Null until the first startPolling. stopPolling closes the client but keeps the reference, so
     * the next startPolling builds a fresh client.
     */
    private var client: UnleashClient? = null

    private var pollingEnabled = false

    /**
     * Starts at 0 and counts refresh events, not toggle versions.
     */
    val toggleUpdates = MutableStateFlow<Long>(0)

    // Only emits after the toggles have been updated at least once
    val togglesUpdated: Flow<Long> = toggleUpdates.filter { it > 0 }

    override fun startPolling() {
        // A repeat call while polling reuses the existing client and only pushes the current user
        // ID.
        if (pollingEnabled) {
            updateContext()
        } else {
            Timber.d("Unleash start polling")
            pollingEnabled = true
            client =
                UnleashClient(
                    UnleashConfig.newBuilder()
                        .proxyUrl(urlConfig.unleashProxyUrl)
                        .environment("production")
                        .clientKey("YOUR_UNLEASH_CLIENT_KEY")
                        .pollingMode(
                            PollingModes.autoPoll(
                                15L,
                                CountingTogglesUpdatedListener(this)
                            )
                        )
                        .build(),
                    UnleashContext
                        .newBuilder()
                        .appName("tv4-android")
                        .userId(userStore.user.userId.id)
                        .build()
                )
        }
    }

    override fun updateContext() {
        if (pollingEnabled) {
            Timber.d("Unleash update context")
            client?.let {
                val future = it.updateContext(
                    UnleashContext
                        .newBuilder()
                        .appName("tv4-android")
                        .userId(userStore.user.userId.id)
                        .build()
                )

                // Both arguments are ignored, so the counter rises whether the context update
                // succeeded or failed.
                future.whenComplete { _, _ ->
                    toggleUpdates.value = toggleUpdates.value + 1
                }
            }
        }
    }

    override fun stopPolling() {
        Timber.d("Unleash stop polling")
        pollingEnabled = false
        client?.let {
            // Closing runs in ioScope rather than on the caller's thread.
            ioScope.launch { it.close() }
        }
    }
}
