/*
 * Holds the filtering step that PlaybackStateFilter places between a source flow and its
 * downstream collector.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.state.PlaybackState

/** Passes on only the values that equal [state]. */
class PlaybackStateFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val state: PlaybackState
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Uses the value's equals; other values are dropped without any signal.
        if (value == state) {
            downstream.emit(value)
        }
    }
}
