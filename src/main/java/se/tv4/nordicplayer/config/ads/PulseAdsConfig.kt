/*
 * Immutable ad settings where only playStoreUrl, deviceId, pulseHostUrl, maxAdHeight and
 * showNoPrerollsOnResume must be given; every other field has a default, and the nullable ones
 * default to null.
 */
package se.tv4.nordicplayer.config.ads

data class PulseAdsConfig(
    val appId: String = "com.example.playerapp",
    val appBundle: String = "com.example.playerapp",
    val playStoreUrl: String,
    val deviceId: String,
    val platform: Int? = null,
    val pulseHostUrl: String,
    val referrerUrl: String = "https://www.streamplayer.example",
    val tags: String? = null,
    val maxAdHeight: Int,
    val showNoPrerollsOnResume: Boolean,
    val appCategory: String? = null,
    val usePersistentIdForRequestAdvertisingId: Boolean = true,
    val useCustomParametersForGdpr: Boolean = false,
    val useExtendedParameterSetForVelnodex: Boolean = false,
)
