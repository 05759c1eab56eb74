/*
 * Sends a session-end tracking event through the provider.
 */
package se.tv4.nordicplayer.analytics.wire

internal class SessionEndTracker(val provider: WireAnalyticsProvider) : suspend (Pair<Long, Long?>) -> Unit {
    override suspend fun invoke(position: Pair<Long, Long?>) {
        // Both arguments come from the pair's second value, and the first becomes zero when it is
        // null.
        provider.sendTrackingEvent(WireEventType.SESSION_END, position.second ?: 0L, position.second)
    }
}
