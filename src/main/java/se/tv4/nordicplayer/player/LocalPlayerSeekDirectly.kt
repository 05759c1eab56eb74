/*
 * Seeks the player directly to a fixed position in milliseconds by passing a LiveStreamSeek on the
 * ORIGIN variant to seekWithVariant when invoked.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.CoroutineScope

import se.tv4.nordicplayer.player.live.LiveStreamSeek
import se.tv4.nordicplayer.video.LiveStreamVariant

internal class LocalPlayerSeekDirectly(
    private val player: LocalPlayerImpl,
    private val positionMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player.seekWithVariant(LiveStreamSeek(LiveStreamVariant.ORIGIN, positionMs))
    }
}
