/*
 * Wraps a PulseAdsVideoMetadata, so FreeWheel ads share that field layout.
 */
package se.tv4.nordicplayer.video.ads

data class FreeWheelAdsMetadata(val videoMetadata: PulseAdsVideoMetadata)
