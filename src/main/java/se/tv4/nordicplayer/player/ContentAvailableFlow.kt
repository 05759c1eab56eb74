/*
 * Works out, for each upstream play video, whether its content is available, and emits null when
 * the video itself is null.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.VideoType

internal class ContentAvailableFlow(private val upstream: Flow<PlayVideo?>) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect { playVideo ->
            val contentAvailable = playVideo?.let {
                val videoPlayback = it.videoPlayback
                // Channel videos are never available, and this is checked before stitching.
                if (videoPlayback.video.type == VideoType.CHANNEL) {
                    false
                } else if (videoPlayback.isStitched) {
                    // Stitched playback counts as available only with a non-empty DVR access URL,
                    // so a null or empty URL gives false.
                    !videoPlayback.dvrAccessUrl.isNullOrEmpty()
                } else {
                    true
                }
            }
            collector.emit(contentAvailable)
        }
    }
}
