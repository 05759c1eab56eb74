package se.tv4.nordicplayer.ads

/**
 * An enum class defining the types of user interactions that can occur with a [PauseAd].
 *
 * @property LOADED Indicates that the pause ad has been loaded and is ready for display.
 * @property CLOSE  Represents the user's action of closing the ad.
 * @property CLICK  Represents the user's action of clicking on the ad.
 * @property NOT_FOUND Indicates that the requested ad could not be found.
 */
enum class PauseAdEventType {
    /**
     * LOADED and NOT_FOUND report load results; CLOSE and CLICK are user actions.
     */
    LOADED,
    CLOSE,
    CLICK,
    NOT_FOUND,
}
