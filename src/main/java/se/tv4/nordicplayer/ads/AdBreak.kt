package se.tv4.nordicplayer.ads

/**
 * Represents an ad break. An ad break typically includes N number of midrolls (can be 0, 1 or more ads) and 1 preroll (always 1).
 *
 * @property adsProviderType The type of the ad provider.
 * @property adsProviderName The name of the ad provider.
 * @property index The index of the ad break.
 * @property adCount The number of possible ads within the adbreak.
 * @property hasStartingBumper true if there is a starting bumper that played before the preroll ads
 * @property url The url to the ads if known (eg. from Freewheel).
 * @property tag The adBreak class tag, null if not set.
 */
data class AdBreak(
    val adsProviderType: AdsProviderType,
    val adsProviderName: AdsProviderName,
    val index: Int,
    val adCount: Int,
    val hasStartingBumper: Boolean,
    val url: String? = null,
    val tag: Long? = null,
)
