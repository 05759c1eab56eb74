/*
 * Turns a flow of play videos into a flow of castability flags, with one emission for each
 * upstream value.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import se.tv4.nordicplayer.video.PlayVideo

internal class CastableFlow(private val upstream: Flow<PlayVideo?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null video emits false, so the output never contains null.
        upstream.collect { playVideo ->
            collector.emit(playVideo?.isCastable == true)
        }
    }
}
