package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler

/**
 * Collects the seek state of the active session, or a null-state flow
 * when there is no session.
 */
internal class LocalPlayerImplSpecialFlatMapLatest4 : suspend (FlowCollector<PlayerSeekState?>, LiveSeekSessionHandler?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<PlayerSeekState?>,
        handler: LiveSeekSessionHandler?
    ) {
        // Null here means no seek state; a missing session and a session without a state flow look
        // the same downstream.
        val stateFlow: StateFlow<PlayerSeekState?> = if (handler != null) {
            handler.seekStateFlow ?: MutableStateFlow(null)
        } else {
            MutableStateFlow(null)
        }
        // StateFlow never completes, so this collects until flatMapLatest cancels it.
        collector.emitAll(stateFlow)
    }
}
