/*
 * Holds five string fields of ad video metadata; only contentId may be null.
 */
package se.tv4.nordicplayer.video.ads

data class PulseAdsVideoMetadata(
    val tags: String,
    val shares: String,
    val flags: String,
    val contentForm: String,
    val contentId: String?
)
