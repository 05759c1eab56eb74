/*
 * Cold Boolean flow: each collect subscribes to the upstream once and routes its videos through a
 * new CastableCollector.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.tv4.nordicplayer.video.PlayVideo

internal class CastableFlow(private val upstream: Flow<PlayVideo?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CastableCollector(collector))
    }
}
