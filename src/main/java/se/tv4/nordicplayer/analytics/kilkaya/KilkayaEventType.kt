package se.tv4.nordicplayer.analytics.kilkaya

/**
 * AUTO starts a view, STOP ends it with the time watched.
 */
enum class KilkayaEventType(val value: String) {
    AUTO("auto"),
    STOP("stop"),
}
