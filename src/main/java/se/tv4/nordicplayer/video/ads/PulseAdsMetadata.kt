package se.tv4.nordicplayer.video.ads

/**
 * Unlike FreeWheel, Pulse metadata always carries bumpers alongside the video metadata.
 */
internal data class PulseAdsMetadata(
    val videoMetadata: PulseAdsVideoMetadata,
    val adBreakBumpers: AdBreakBumpers
)
