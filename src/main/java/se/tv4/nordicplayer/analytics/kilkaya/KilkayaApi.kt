package se.tv4.nordicplayer.analytics.kilkaya

/**
 * Sends one Kilkaya event; blocks while the request runs, so callers move it off the main thread.
 */
interface KilkayaApi {
    fun trackEvent(eventType: KilkayaEventType, durationMillis: Long)
}
