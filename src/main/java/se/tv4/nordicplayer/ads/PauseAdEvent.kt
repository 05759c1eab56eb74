package se.tv4.nordicplayer.ads

/**
 * This data class represents an event related to a pause ad, encapsulating the type of the event
 * and the state of the [PauseAd] involved.
 *
 * @property type The type of the pause ad event, as defined by [PauseAdEventType]. This indicates
 * what kind of action has occurred (e.g., the ad was loaded, closed, or clicked).
 * @property ad The state of the [PauseAd] at the time the event occurred.
 */
data class PauseAdEvent(
    val type: PauseAdEventType,
    val ad: PauseAd,
)
