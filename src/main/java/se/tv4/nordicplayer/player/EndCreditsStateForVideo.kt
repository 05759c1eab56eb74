/*
 * The current end-credits state is kept only for a video that is not live, not stitched and of the
 * DEFAULT type. Anything else resets it to not started, including a missing playback or video.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.VideoType

internal fun endCreditsStateForVideo(
    current: EndCreditsState,
    playVideo: PlayVideo?,
): EndCreditsState {
    val videoPlayback = playVideo?.videoPlayback
    val video = videoPlayback?.video
    return if (videoPlayback != null && video != null && !video.isLive && !videoPlayback.isStitched &&
        video.type == VideoType.DEFAULT
    ) {
        current
    } else {
        EndCreditsState.END_CREDITS_NOT_STARTED
    }
}
