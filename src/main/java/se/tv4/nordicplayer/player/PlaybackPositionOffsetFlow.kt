package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shifts every position of [source] by [offset]; null positions are passed on as null.
 */
internal class PlaybackPositionOffsetFlow(
    private val source: Flow<Long?>,
    private val offset: Long,
) : Flow<Long?> {

    /**
     * Each collection starts a new collection of the source, so the shift is applied per
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect { playbackPositionWithoutAds ->
            collector.emit(
                playbackPositionWithoutAds?.plus(offset),
            )
        }
    }
}
