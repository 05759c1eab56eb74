/*
 * Turns the end-credits StateFlow into a flow that yields only END_CREDITS_STARTED values.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.state.EndCreditsState

internal class EndCreditsStartedFilter(private val source: StateFlow<EndCreditsState>) :
    Flow<EndCreditsState> {
    override suspend fun collect(collector: FlowCollector<EndCreditsState>) {
        // A StateFlow never completes, so this returns only on cancellation; a matching current
        // value is emitted at once.
        source.collect(EndCreditsStartedCollector(collector))
    }
}
