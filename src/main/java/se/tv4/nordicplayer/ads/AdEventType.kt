package se.tv4.nordicplayer.ads

/**
 * An enum class defining the types of user interactions that can occur with an [Ad].
 *
 */
enum class AdEventType {
    /**
     * The user has clicked on an ad.
     */
    CLICK,
}
