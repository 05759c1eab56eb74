package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Maps the upstream unset-time marker to null, so collectors see null instead of a huge negative
 * position; every other value, including zero and other negatives, passes through unchanged.
 */
internal class PlaybackPositionFlow(private val upstream: Flow<Long?>) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect { positionMs ->
            val p = if (positionMs == TIME_UNSET) null else positionMs
            collector.emit(p)
        }
    }

    private companion object {
        // Marker value for an unknown time
        const val TIME_UNSET = -9223372036854775807L
    }
}
