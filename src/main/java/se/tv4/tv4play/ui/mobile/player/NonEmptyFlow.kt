/*
 * Turns a channel-list StateFlow into a flow that reports whether the list is non-empty.
 */
package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.domain.model.content.channel.Channel

private class NonEmptyFlow(private val source: StateFlow<List<Channel>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each list maps straight through, so [a] then [a, b] emits true twice.
        source.collect { channels -> collector.emit(channels.isNotEmpty()) }
    }
}
