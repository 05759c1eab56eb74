/*
 * Live video within one minute of the edge; a moving window also needs the LIVE variant.
 */
package se.tv4.nordicplayer.player.cast

import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.nordicplayer.video.LiveStreamVariant

internal fun isAtLiveEdge(progress: VideoProgress, liveVariant: LiveStreamVariant?): Boolean {
    return progress.isLiveVideo
            && progress.offsetMs < 60 * 1000
            && (!progress.isMovingWindow || liveVariant == LiveStreamVariant.LIVE)
}
