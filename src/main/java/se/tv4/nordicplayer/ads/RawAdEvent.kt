package se.tv4.nordicplayer.ads

/**
 * Low-level ad events from the loader, before they are mapped to public ad state.
 */
sealed class RawAdEvent {
    data object AdManifestLoaded : RawAdEvent()

    class AdManifestError(
        val exception: Exception,
    ) : RawAdEvent()

    /**
     * Quartile is 1 to 3; quartileCount is the ad count per break.
     */
    class AdQuartileEvent(
        /**  1, 2, or 3 for first, mid, or third quartile. */
        val quartile: Int,
        /** The number of ads per break */
        val quartileCount: Int,
    ) : RawAdEvent()

    data object AdBufferingStarted : RawAdEvent()

    data object AdBufferingEnded : RawAdEvent()

    class AdClickEvent(
        val clickthroughUrl: String,
    ) : RawAdEvent()
}
