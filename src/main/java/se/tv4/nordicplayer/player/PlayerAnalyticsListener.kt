/*
 * Feeds ExoPlayer analytics events into the player's state. Dropped frames add up into a running
 * total, and each video size change updates the aspect ratio.
 */
package se.tv4.nordicplayer.player

import android.util.Rational
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.analytics.AnalyticsListener

internal class PlayerAnalyticsListener(
    private val player: LocalPlayerImpl,
) : AnalyticsListener {

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        // Each report is added to the count, never replacing it.
        player.droppedFrames += droppedFrames
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        videoSize: VideoSize,
    ) {
        // A zero width or height gives null rather than a zero-denominator Rational; 1920x1080
        // gives 1920:1080.
        player.videoAspectRatioState.value = if (videoSize.width > 0 && videoSize.height > 0) {
            Rational(videoSize.width, videoSize.height)
        } else {
            null
        }
    }
}
