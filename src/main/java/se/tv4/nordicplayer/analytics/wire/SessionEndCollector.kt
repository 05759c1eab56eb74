package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.FlowCollector

// Sends a session end event using the second value of each emitted pair.
internal class SessionEndCollector<T : Pair<Long, Long?>>(val provider: WireAnalyticsProvider) :
    FlowCollector<T> {
    /**
     * The first pair value is ignored; the position fills both fields, and a null position sends 0
     * seconds.
     */
    override suspend fun emit(value: T) {
        val (seconds, position) = value
        provider.sendTrackingEvent(
            type = WireEventType.SESSION_END,
            seconds = position ?: 0L,
            position = position
        )
    }
}
