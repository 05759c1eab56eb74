package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] decorator that filters out null strings from the wrapped flow.
 *
 * @param flow The underlying flow that emits potentially null language strings.
 */
internal class NonBlankLanguageFlow(private val flow: Flow<String?>) : Flow<String> {
    /**
     * Collects from the underlying flow, emitting only non-null language strings.
     *
     * @param collector The [FlowCollector] to which the filtered values are emitted.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the downstream collector in a fresh filter, and since a flow mapped
        // from a StateFlow never completes, this suspends until cancelled.
        flow.collect(NonBlankLanguageCollector(collector))
    }
}
