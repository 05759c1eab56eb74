/*
 * Starts the given player's handlers, each in its own coroutine on the activity's lifecycle scope,
 * so they run at the same time and are cancelled when the activity is destroyed. UI state changes
 * come back through a callback that writes into the Compose state.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import timber.log.Timber

internal fun TvPlayerActivity.startPlayerEvents(
    player: LocalPlayerImpl,
    pageName: String?,
    uiState: MutableState<UiState?>
) {
    val uiStateAction: (UiState) -> Unit = { uiState.value = it }
    Timber.d("handlePlayerEvents: $player")
    lifecycleScope.launch { player.handlePlayerEvents(uiStateAction) }
    lifecycleScope.launch { player.handleStreamingStatus() }
    lifecycleScope.launch { player.handleAnalytics() }
    lifecycleScope.launch { player.updateStreamTime() }
    lifecycleScope.launch { player.handleWatchedLists() }
    // Page tracking starts only when a page name was given.
    if (pageName != null) {
        lifecycleScope.launch { player.handleTracking(pageName) }
    }
    lifecycleScope.launch { player.updateStreamTypeQuality() }
    lifecycleScope.launch { observePlaybackError() }
    streamPlayerTracker.initialize(player, lifecycleScope)
}
