/*
 * Copies each paused value from the playback holder's paused flow into the player's castPaused
 * state while invoke runs.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Syncs playback paused state.
 */
internal class CastPausedSync(
    private val player: CastPlayer,
) {
    suspend operator fun invoke() {
        player.playbackHolder.pausedFlow.collectLatest { paused ->
            Timber.d("Cast paused: $paused")
            player.castPaused.value = paused
        }
    }

}
