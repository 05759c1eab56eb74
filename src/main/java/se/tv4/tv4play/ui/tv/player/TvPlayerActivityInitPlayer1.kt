/*
 * Forwards each non-null seek position to the view model, paired with whether end credits have
 * started.
 */
package se.tv4.tv4play.ui.tv.player

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.EndCreditsState

internal suspend fun TvPlayerActivity.initPlayer1(player: LocalPlayerImpl) {
    // combine emits again when either flow changes, pairing the latest position with true for any
    // end-credits state except END_CREDITS_NOT_STARTED.
    player.seekPositionCombinedFlow.filterNotNull().combine(player.endCreditsFlow) { position, endCreditsState ->
        position to (endCreditsState != EndCreditsState.END_CREDITS_NOT_STARTED)
    }.collect { (positionInMillis, allowChannelSwitchingSoon) ->
        playerViewModel.onSeek(
            positionInMillis,
            allowChannelSwitchingSoon,
        )
    }
}
