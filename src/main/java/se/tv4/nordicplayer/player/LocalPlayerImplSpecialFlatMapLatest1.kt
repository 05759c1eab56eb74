package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler

/**
 * Without a seek session, collects the player's seek events.
 * With one, merges the session's events into the player's seek events.
 */
internal class LocalPlayerImplSpecialFlatMapLatest1(
    private val player: LocalPlayerImpl
) : suspend (FlowCollector<Unit>, LiveSeekSessionHandler?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        handler: LiveSeekSessionHandler?
    ) {
        // Player seek events are always collected; a session only adds its own events, and a
        // session whose events are null changes nothing.
        val flow: Flow<Unit> = if (handler != null) {
            val sessionFlow = handler.events
            if (sessionFlow != null) {
                merge(player.seekEvents, sessionFlow)
            } else {
                player.seekEvents
            }
        } else {
            player.seekEvents
        }
        // Suspends until the chosen flow completes; under flatMapLatest a new handler cancels this
        // collection.
        collector.emitAll(flow)
    }
}
