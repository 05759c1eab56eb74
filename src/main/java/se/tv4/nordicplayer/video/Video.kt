/*
 * Immutable video metadata where only assetId, title and durationS must be supplied; isLive
 * defaults to false, type to VideoType.DEFAULT and most others to null.
 */
package se.tv4.nordicplayer.video

data class Video(
    val assetId: String,
    val title: String,
    val description: String? = null,
    val durationS: Double,
    val imageUrl: String? = null,
    val isLive: Boolean = false,
    val type: VideoType = VideoType.DEFAULT,
    val seriesTitle: String? = null,
    val entityType: String = "",
    val episodeNumber: Int? = null,
    val seasonNumber: Int? = null,
    val contentRating: ContentRating? = null
)
