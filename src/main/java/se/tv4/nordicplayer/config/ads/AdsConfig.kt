/*
 * Bundles three nullable ad-backend configurations with an optional bitrate cap in kbps.
 */
package se.tv4.nordicplayer.config.ads

data class AdsConfig(
    val freeWheelAdsConfig: FreeWheelAdsConfig?,
    val pulseAdsConfig: PulseAdsConfig?,
    val testAdServerConfig: TestAdServerConfig?,
    val maxBitRateKbps: Int?,
)
