/*
 * Analytics provider whose setEnabled does nothing. Its helper collects the player's
 * playback-state flow while the given lifecycle registry is at least RESUMED. Only PLAYING states
 * reach the collector, whose body is empty.
 */
package se.tv4.nordicplayer.analytics.finnpanel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState

class FinnPanelProvider : AnalyticsProvider {

    override fun setEnabled(enabled: Boolean) {
    }

    private suspend fun collectPlaybackState(registry: LifecycleRegistry, player: LocalPlayerImpl) {
        // Starts the block on reaching RESUMED, cancels it on dropping below, and suspends until
        // the registry is destroyed.
        registry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            player.playbackStateFlow
                .filter { it == PlaybackState.PLAYING }
                .collect {

                }
        }
    }
}
