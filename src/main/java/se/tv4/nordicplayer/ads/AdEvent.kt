package se.tv4.nordicplayer.ads

/**
 * This data class represents an ad event with its associated state.
 *
 * It bundles the type of the event and the state of the ad involved in that event.
 *
 * @property type The type of the event as defined by [AdEventType]. This indicates what
 * kind of action occurred to the ad (e.g., it was clicked).
 * @property ad The state of the [Ad] at the time the event occurred.
 */
data class AdEvent(
    val type: AdEventType,
    val ad: Ad,
)
