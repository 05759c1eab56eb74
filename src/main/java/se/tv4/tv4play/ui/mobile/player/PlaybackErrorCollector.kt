package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.Player

/**
 * Collects playback errors from the given [player] and logs them using [PlaybackErrorLogger].
 */
internal class PlaybackErrorCollector(private val player: Player, private val fragment: FullScreenPlayerFragment) {
    /**
     * Collects the player's playback error flow and logs any playback errors.
     */
    suspend fun collect() {
        // collectLatest cancels any logging still running when a newer value arrives, and each
        // value gets a fresh logger that holds only the fragment.
        player.error.collectLatest { error ->
            PlaybackErrorLogger(fragment).log(error)
        }
    }
}
