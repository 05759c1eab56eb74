/*
 * Supplies a live seek session's seeking state to the collector. It uses the handler's seeking
 * flow only when a handler exists, has that flow and is not detached; otherwise it uses a new flow
 * fixed at false.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler

// Helper functions for flatMapLatest in LocalPlayerImpl

internal class LocalPlayerImplSpecialFlatMapLatest3 : suspend (FlowCollector<Boolean>, LiveSeekSessionHandler?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Boolean>,
        handler: LiveSeekSessionHandler?
    ) {
        // Each fallback is a new MutableStateFlow(false). Collecting a StateFlow never completes,
        // so emitAll runs until the collecting coroutine is cancelled.
        val flowToCollect: StateFlow<Boolean> = if (handler != null) {
            val seekingFlow = handler.isSeekingFlow
            if (seekingFlow != null) {
                // A detached session falls back to a constant false flow
                val adjustedFlow = if (handler.isDetached) null else seekingFlow
                adjustedFlow ?: MutableStateFlow(false)
            } else {
                MutableStateFlow(false)
            }
        } else {
            MutableStateFlow(false)
        }

        collector.emitAll(flowToCollect)
    }
}
