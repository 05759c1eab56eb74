package se.tv4.nordicplayer.analytics.kilkaya

/**
 * The device class Kilkaya reports a view from.
 */
enum class KilkayaPlatform(val value: String) {
    MOBILE("mobile"),
    TV("tv"),
    OTHER("other"),
}
