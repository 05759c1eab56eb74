/*
 * Maps each video to whether it can be cast: true only for a non-null, non-CHANNEL video that is
 * unstitched or has a non-empty DVR access URL, so stitched without that URL gives false.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.VideoType

internal class CastableCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<PlayVideo?> {
    override suspend fun emit(value: PlayVideo?) {
        downstream.emit(
            value != null &&
                    value.videoPlayback.video.type != VideoType.CHANNEL &&
                    (!value.videoPlayback.isStitched || !value.videoPlayback.dvrAccessUrl.isNullOrEmpty())
        )
    }
}
