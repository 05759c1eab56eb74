package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Flow] decorator that filters out null strings from the wrapped [StateFlow].
 *
 * @param flow The underlying [StateFlow] that emits potentially null language strings.
 */
internal class NonBlankLanguageFlow(private val flow: StateFlow<String?>) : Flow<String> {
    /**
     * Collects from the underlying flow, emitting only non-null language strings.
     *
     * @param collector The [FlowCollector] to which the filtered values are emitted.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the downstream collector in a fresh filter, and since a StateFlow
        // never completes, this suspends until cancelled.
        flow.collect(NonBlankLanguageCollector(collector))
    }
}
