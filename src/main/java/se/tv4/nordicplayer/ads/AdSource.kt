package se.tv4.nordicplayer.ads

/**
 * Which ad server delivered the ad; carried on every Ad.
 */
enum class AdSource {
    /**
     * Default Ad Server Source
     */
    DEFAULT,

    /**
     * Programmatic/Bidding Ad Server Source
     */
    PROGRAMMATIC,
}
