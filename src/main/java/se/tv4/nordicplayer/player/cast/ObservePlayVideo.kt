/*
 * Rebuilds the live stream info handler whenever the current video changes, stopping the previous
 * handler's updater first; a null video leaves the handler untouched.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.live.StreamInfoHandler

private suspend fun CastPlayer.observePlayVideo() = currentVideo.collectLatest { video ->
    if (video == null) return@collectLatest

    // Stopped before replacement so the old updater does not keep running.
    liveStreamInfoHandler.value?.let { it.updater.stop() }

    liveStreamInfoHandler.value = video.videoPlayback.let {
        if (it.video.isLive && it.liveStreamInfo != null && it.liveStreamInfoUrl != null) {
            StreamInfoHandler(
                it.liveStreamInfo,
                it.liveStreamInfoUrl,
                videoService,
                it.liveStreamInfoEnabled,
                lifecycleRegistry
            )
        } else {
            null
        }
    }
}
