/*
 * Cold non-null flow of upcoming breaks: each collect subscribes to the upstream once and routes
 * values through a new UpcomingAdBreaksCollector.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.ads.UpcomingAdBreak

internal class UpcomingAdBreaksFlow(private val upstream: Flow<List<UpcomingAdBreak>?>) : Flow<List<UpcomingAdBreak>> {
    override suspend fun collect(collector: FlowCollector<List<UpcomingAdBreak>>) {
        upstream.collect(UpcomingAdBreaksCollector(collector))
    }
}
