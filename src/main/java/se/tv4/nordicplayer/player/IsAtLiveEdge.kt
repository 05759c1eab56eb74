/*
 * Live playback is at the edge when its offset is known and below 5000 ms. For example, 4999
 * counts and 5000 does not.
 */
package se.tv4.nordicplayer.player

internal fun isAtLiveEdge(
    isLive: Boolean,
    liveOffsetMs: Long?,
): Boolean = isLive && liveOffsetMs != null && liveOffsetMs < 5000
