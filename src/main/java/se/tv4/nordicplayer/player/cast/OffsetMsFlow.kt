/*
 * Cold flow of offsets: each collect subscribes to the upstream progress through a new
 * OffsetMsCollector.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.tv4.cc3.dto.cc3.VideoProgress

internal class OffsetMsFlow(private val upstream: Flow<VideoProgress>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(OffsetMsCollector(collector))
    }
}
