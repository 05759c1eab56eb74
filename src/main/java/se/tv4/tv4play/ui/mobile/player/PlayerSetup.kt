/*
 * Connects a player to the fragment's lifecycle. It first initializes the tracker, then launches
 * separate coroutines in lifecycleScope for episode errors, ad state, controls, login state,
 * playback and sharing, so each one stops when the lifecycle is destroyed.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.reportPlaybackError

private fun FullScreenPlayerFragment.setUpPlayer(
    player: Player,
    contentId: String?,
    uiVisible: MutableState<Boolean>,
) {
    tracker.initialize(player, lifecycleScope)

    lifecycleScope.launch {
        // collectLatest cancels an unfinished report when a newer error arrives.
        playerEpisodesViewModel.errorFlow.collectLatest { playerError ->
            if (playerError != null) {
                // A null content id is reported as an empty string.
                player.reportPlaybackError(contentId.orEmpty(), playerError)
                // Clear the error once it has been reported
                playerEpisodesViewModel.error.value = null
            }
        }
    }

    val updateUiVisible: (Boolean) -> Unit = { visible -> uiVisible.value = visible }
    lifecycleScope.launch { player.isPlayingAd.handle(updateUiVisible) }
    lifecycleScope.launch { playerEpisodesViewModel.playerControls.handle(player) }
    lifecycleScope.launch { isLoggedIn.handle(player) }
    lifecycleScope.launch { player.isPlayingAd.handle() }
    lifecycleScope.launch { player.isPlaying.handle(player) }
    // Only launched when a content id was given.
    contentId?.let { lifecycleScope.launch { it.handle(player) } }
    lifecycleScope.launch { player.playbackState.handle(player) }
    lifecycleScope.launch { shareAction.handle() }
}
