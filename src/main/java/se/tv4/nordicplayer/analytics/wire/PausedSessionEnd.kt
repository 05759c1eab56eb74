/*
 * Sends a session end event with the duration as seconds and position.
 */
package se.tv4.nordicplayer.analytics.wire

internal suspend fun WireAnalyticsProvider.pausedSessionEnd(
    duration: Long?
) {
    // A null duration is sent as 0 seconds but as a null position.
    sendTrackingEvent(
        type = WireEventType.SESSION_END,
        seconds = duration ?: 0L,
        position = duration
    )
}
