/*
 * Streams the local player's seek position, with an end-credits visibility flag, into the
 * fragment's player view model until cancelled.
 */
package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.EndCreditsState

internal class FullScreenPlayerFragmentInitPlayer1(
    private val localPlayer: LocalPlayerImpl,
    private val fragment: FullScreenPlayerFragment,
) {
    suspend fun run() {
        // Null positions are dropped; combine waits for both flows, then re-emits on either, so
        // any state other than END_CREDITS_NOT_STARTED marks credits as visible.
        localPlayer.readOnlySeekPositionFlow.filterNotNull().combine(localPlayer.endCreditsStateFlow) { position, state -> position to (state != EndCreditsState.END_CREDITS_NOT_STARTED) }
            .collect { (position, isVisible) ->
                fragment.playerViewModel.updatePlayerPosition(position, isVisible)
            }
    }
}
