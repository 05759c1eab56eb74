/*
 * Holds video details and a live flag; every field is required and non-null.
 */
package se.tv4.nordicplayer.video.tracking

data class KilkayaTrackingMetadata(
    val videoTitle: String,
    val videoUrl: String,
    val videoType: String,
    val videoSection: String,
    val thumbnailUrl: String,
    val isLive: Boolean
)
