/*
 * A live content window counts as live unless the video type is CHANNEL. A null playVideo,
 * playback or video still counts as live, because null is not CHANNEL.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.VideoType

internal fun isLiveFromVideo(
    isContentWindowLive: Boolean,
    playVideo: PlayVideo?,
): Boolean = isContentWindowLive && playVideo?.videoPlayback?.video?.type != VideoType.CHANNEL
