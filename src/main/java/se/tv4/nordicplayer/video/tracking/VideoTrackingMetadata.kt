/*
 * Collects four tracker metadata sets; each is nullable, so any tracker can be left without data.
 */
package se.tv4.nordicplayer.video.tracking

data class VideoTrackingMetadata(
    val youboraTrackingMetadata: YouboraTrackingMetadata?,
    val nielsenTrackingMetadata: NielsenTrackingMetadata?,
    val wireTrackingMetadata: WireTrackingMetadata?,
    val kilkayaTrackingMetadata: KilkayaTrackingMetadata?
)
