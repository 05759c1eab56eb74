/*
 * Replaces a null list with an empty one, so the downstream never sees null and treats missing
 * breaks as none.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.ads.UpcomingAdBreak

internal class UpcomingAdBreaksCollector(private val downstream: FlowCollector<List<UpcomingAdBreak>>) : FlowCollector<List<UpcomingAdBreak>?> {
    override suspend fun emit(value: List<UpcomingAdBreak>?) {
        downstream.emit(value ?: emptyList())
    }
}
