package se.tv4.nordicplayer.ads.ima

/**
 * Tracks progress through an ad break by how many bumper start ads have been seen.
 */
enum class AdBreakPhase {
    /**
     * We're currently not within an ad break
     */
    NO_BUMPER,

    /**
     * We're encountered the first bumper start ad but not the second one
     */
    FIRST_BUMPER_ENCOUNTERED,

    /**
     * We're encountered the second bumper start ad.
     */
    SECOND_BUMPER_ENCOUNTERED
}
