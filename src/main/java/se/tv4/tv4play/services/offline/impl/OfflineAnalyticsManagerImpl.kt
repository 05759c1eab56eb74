/*
 * Sends stored offline playback analytics once a network is available, using the tracking
 * configuration of normal player mode, and then clears the pending flag.
 */
package se.tv4.tv4play.services.offline.impl

import android.app.Application

import com.npaw.NpawPluginProvider

import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.service.offline.OfflineAnalytics
import se.tv4.nordicplayer.util.isNetworkAvailable
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.services.offline.OfflineAnalyticsManager
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider

import timber.log.Timber

class OfflineAnalyticsManagerImpl(
    private val application: Application,
    private val analyticsSettingsStore: AnalyticsSettingsStore,
    private val playerConfigurationProvider: PlayerConfigurationProvider
) : OfflineAnalyticsManager {

    /**
     * The instance is built on first use, so an OfflineAnalytics object exists only after a send
     * has been attempted.
     */
    private val offlineAnalytics: Lazy<OfflineAnalytics> =
        lazy {
            OfflineAnalytics(application)
        }

    override fun reportAnalytics() {
        // Events are sent only when offline events are pending and a network is available; otherwise
        // they wait for a later call.
        if (analyticsSettingsStore.hasPendingOfflineEvents && application.isNetworkAvailable()) {
            offlineAnalytics.value.apply {
                // With no trackingConfig nothing is sent, yet the pending flag below is still
                // cleared, so those events are not retried by later calls.
                playerConfigurationProvider.getPlayerConfig(PlayerMode.NORMAL).trackingConfig?.let {
                    sendOfflineAnalytics(
                        youboraTrackingConfig = it.youboraTrackingConfig,
                        playerMode = PlayerMode.NORMAL
                    )
                    Timber.d("Send offline events")
                    // This also fires the NPAW plugin's stored offline events, and is skipped when
                    // no plugin instance exists.
                    NpawPluginProvider.getInstance()?.fireOfflineEvents()
                }
            }
            analyticsSettingsStore.hasPendingOfflineEvents = false
        }
    }
}
