/*
 * Seeks the local player to the live edge by passing seekWithVariant a LIVE-variant LiveStreamSeek
 * with no position.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.player.live.LiveStreamSeek
import se.tv4.nordicplayer.video.LiveStreamVariant

internal class LocalPlayerImplSeekDirectly2(private val localPlayer: LocalPlayerImpl) {

    suspend fun seekLive() {
        localPlayer.seekWithVariant(LiveStreamSeek(LiveStreamVariant.LIVE, null))
    }
}
