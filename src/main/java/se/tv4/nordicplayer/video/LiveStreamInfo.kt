/*
 * Snapshot of a live stream: duration, ended flag, ad breaks and optional epoch timestamps.
 */
package se.tv4.nordicplayer.video

data class LiveStreamInfo(
    val durationMs: Long,
    val ended: Boolean,
    val adBreaks: List<LiveStreamInfoAdBreak>,
    val startTimeMsEpoch: Long?,
    val liveEdgeTimeMsEpoch: Long?,
)
