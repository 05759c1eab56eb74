/*
 * Saves each non-null seek position of the local player as offline progress for the given
 * playable, until the collecting coroutine is cancelled.
 */
package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

internal class FullScreenPlayerFragmentInitPlayer21(
    private val localPlayer: LocalPlayerImpl,
    private val fragment: FullScreenPlayerFragment,
    private val playable: OfflineItem.OfflinePlayable,
) {
    suspend fun run() {
        // Null positions are skipped, so progress is written only once a position exists.
        localPlayer.readOnlySeekPositionFlow.filterNotNull().collect { position ->
            fragment.offlineProgressService.updateProgress(playable, position)
        }
    }
}
