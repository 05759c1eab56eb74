package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.common.player.util.logPlayerError

class PlayerVolumeEventsHandler(
    private val player: Player,
    private val fragment: ClipPlayerFragment,
) {

    /**
     * Logs every non-null volume value, with true as the third argument instead of false as for
     * errors.
     */
    suspend fun run() {
        player.volume.collectLatest { error ->
            error?.let { logPlayerError(error, fragment.crashLogger.value, true) }
        }
    }
}
