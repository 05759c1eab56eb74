/*
 * Immutable ad-request settings: separate site-section IDs for VOD and live, query-parameter names
 * defaulting to "dcid" and "s", and flags for ad clicks and GDPR parameters.
 */
package se.tv4.nordicplayer.config.ads

data class FreeWheelAdsConfig(
    val baseUrl: String,
    val playerProfile: String,
    val networkId: String,
    val customSiteSectionIdVod: String,
    val customSiteSectionIdLive: String,
    val customAdSlotName: String,
    val deviceIdParameterName: String = "dcid",
    val deviceId: String,
    val categoryIdParameterName: String = "s",
    val supportAdClick: Boolean,
    val useCustomParametersForGdpr: Boolean = false,
)
