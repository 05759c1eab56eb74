/*
 * Passes the player's DRM state flow to a PlaybackExceptionCollector bound to the activity.
 */
package se.tv4.tv4play.ui.tv.player

import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.LocalPlayerImpl

internal class DrmStateCollector(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
) {

    suspend fun collect() {
        // collectLatest cancels any unfinished handling as soon as a newer state arrives.
        player.drmStateFlow.collectLatest(PlaybackExceptionCollector(activity))
    }
}
