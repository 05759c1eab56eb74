/*
 * Forwards only the offsetMs of each progress value downstream, dropping the other fields.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import se.tv4.cc3.dto.cc3.VideoProgress

internal class OffsetMsCollector(private val downstream: FlowCollector<Long>) : FlowCollector<VideoProgress> {
    override suspend fun emit(value: VideoProgress) {
        downstream.emit(value.offsetMs)
    }
}
