package se.tv4.nordicplayer.ads

import android.net.Uri

/**
 * Represents an ad.
 *
 * @property adBreak The ad break this ad belongs to.
 * @property type The type of ad.
 * @property creativeIndex The index of the creative/media within the ad [0..adBreak.adCount -1].
 * @property position The position for this ad (pre-roll or mid-roll)
 */
data class Ad(
    val adBreak: AdBreak,
    val type: AdType,
    val creativeIndex: Int,
    val adIndex: Int?,
    val position: AdPosition,
    val durationMs: Long?,
    val universalAdId: String?,
    val campaignId: String?,
    val source: AdSource,
    val title: String?,
    val clickThroughUri: Uri?,
    val params: Map<String, String> = mapOf("universalAdId" to (universalAdId ?: "")),
    val isAlreadyPlayed: Boolean = false,
)
