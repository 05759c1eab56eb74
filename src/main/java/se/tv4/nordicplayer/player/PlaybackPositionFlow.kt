/*
 * Turns a flow of live stream seeks into a flow of playback positions. flatMapLatest restarts the
 * inner flow on every new seek, so only the latest seek's positions reach collectors.
 * PlaybackPositionFlow separately maps C.TIME_UNSET to null.
 */
package se.tv4.nordicplayer.player

import androidx.media3.common.C
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import se.tv4.nordicplayer.player.live.LiveStreamSeek
import se.tv4.nordicplayer.video.LiveStreamVariant

/**
 * Switches to a playback position flow for every live stream seek. Without a seek the position without instream ads
 * is used, shifted by [offset] when one is given.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun LocalPlayerImpl.playbackPositionFlow(
    liveStreamSeek: Flow<LiveStreamSeek?>,
    offset: Long?,
): Flow<Long?> = liveStreamSeek
    .flatMapLatest { seek ->
        val variant = seek?.stream
        val positionFlow: Flow<Long?> = when {
            // With no seek, or a seek without a stream, the running position is used; an offset of
            // 5000 turns 12000 into 17000.
            seek == null || variant == null -> if (offset != null) {
                PlaybackPositionOffsetFlow(playbackPositionWithoutInstreamAds, offset)
            } else {
                playbackPositionWithoutInstreamAds
            }
            // A START seek with both a time and an offset emits one fixed value: time 1000 with
            // offset 500 gives 1500. If either is missing, the live position is used instead.
            variant == LiveStreamVariant.START -> {
                val position = seek.timeMs
                if (offset != null && position != null) {
                    MutableStateFlow<Long?>(position + offset)
                } else {
                    livePlaybackPosition
                }
            }
            else -> MutableStateFlow(seek.timeMs)
        }
        positionFlow
    }

internal class PlaybackPositionFlow(private val upstream: Flow<Long?>) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Each C.TIME_UNSET becomes null, so collectors see an unknown position as null rather
        // than a large negative constant.
        upstream.collect { positionMs ->
            collector.emit(if (positionMs == C.TIME_UNSET) null else positionMs)
        }
    }
}
