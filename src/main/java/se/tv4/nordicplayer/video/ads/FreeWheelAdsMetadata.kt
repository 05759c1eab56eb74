package se.tv4.nordicplayer.video.ads

/**
 * FreeWheel reuses the Pulse video metadata type but carries no bumpers.
 */
internal data class FreeWheelAdsMetadata(val videoMetadata: PulseAdsVideoMetadata)
