package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters out null string values before emitting them to a delegate collector.
 *
 * @property collector The downstream collector to receive non-null values.
 */
internal class NonBlankLanguageCollector(private val collector: FlowCollector<String>) : FlowCollector<String?> {
    /**
     * Emits the value to the delegate collector only if it is not null.
     *
     * @param value The value emitted by the upstream flow, may be null.
     */
    override suspend fun emit(value: String?) {
        // Only null is filtered out, so values such as "" or "  " are still forwarded.
        if (value != null) {
            collector.emit(value)
        }
    }
}
