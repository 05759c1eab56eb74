/*
 * Pairs two ad metadata sets, either or both of which may be null.
 */
package se.tv4.nordicplayer.video.ads

data class AdsMetadata(
    val freeWheelAdsMetadata: FreeWheelAdsMetadata?,
    val pulseAdsMetadata: PulseAdsMetadata?
)
