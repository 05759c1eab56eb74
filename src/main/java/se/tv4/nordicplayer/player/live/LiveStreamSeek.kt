/*
 * Pairs a live stream variant with an optional seek time in milliseconds.
 */
package se.tv4.nordicplayer.player.live

import se.tv4.nordicplayer.video.LiveStreamVariant

data class LiveStreamSeek(
    val stream: LiveStreamVariant,
    val timeMs: Long?,
)
