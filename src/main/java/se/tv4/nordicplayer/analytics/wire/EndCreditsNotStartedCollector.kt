/*
 * Wraps a downstream collector so that only values equal to END_CREDITS_NOT_STARTED reach it.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.state.EndCreditsState

// Passes on only the END_CREDITS_NOT_STARTED state.
internal class EndCreditsNotStartedCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Equality on a generic value: other states or types are dropped.
        if (value == EndCreditsState.END_CREDITS_NOT_STARTED)
            downstream.emit(value)
    }
}
