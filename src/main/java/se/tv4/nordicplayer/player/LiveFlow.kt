/*
 * Emits, for each upstream play video, whether it is being played live.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo

internal class LiveFlow(private val upstream: Flow<PlayVideo?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // True only when the video is marked live and the LIVE variant is in use; a null video
        // short-circuits to false.
        upstream.collect { playVideo ->
            val isLive = playVideo?.videoPlayback?.video?.isLive == true &&
                playVideo.playbackOptions.usedLiveStreamVariant == LiveStreamVariant.LIVE
            collector.emit(isLive)
        }
    }
}
