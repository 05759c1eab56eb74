/*
 * Combines Pulse video metadata with a required set of ad-break bumper URLs.
 */
package se.tv4.nordicplayer.video.ads

data class PulseAdsMetadata(
    val videoMetadata: PulseAdsVideoMetadata,
    val adBreakBumpers: AdBreakBumpers
)
