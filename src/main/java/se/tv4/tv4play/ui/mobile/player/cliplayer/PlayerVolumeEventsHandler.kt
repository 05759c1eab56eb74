package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.common.player.util.logPlayerError

class PlayerVolumeEventsHandler(
    private val player: Player,
    private val fragment: ClipPlayerFragment,
) {

    /**
     * Logs every non-null player error, with true as the third argument instead of false as in
     * PlayerErrorEventsHandler.
     */
    suspend fun run() {
        player.error.collectLatest { error ->
            error?.let { logPlayerError(error, fragment.crashLogger.value, true) }
        }
    }
}
