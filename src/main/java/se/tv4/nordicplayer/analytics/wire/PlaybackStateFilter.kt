/*
 * Exposes a playback state source filtered down to one chosen state.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.state.PlaybackState

class PlaybackStateFilter(
    private val source: StateFlow<PlaybackState>,
    private val state: PlaybackState
): Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        // Each collect subscribes anew; a StateFlow never completes, so this suspends until
        // cancelled.
        source.collect(PlaybackStateFilterCollector(collector, state))
    }
}
