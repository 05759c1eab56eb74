package se.tv4.nordicplayer.ads

/**
 * Only DEFAULT and SPONSOR ads are tracked; bumpers and trailers are not.
 */
enum class AdType(
    /**
     * is true if this is an ad that we are tracking
     */
    val isTrackedAd: Boolean,
) {
    DEFAULT(true),
    BUMPER(false),
    SPONSOR(true),
    TRAILER(false),
}
