/*
 * Gson-mapped description of a playable asset: its titles, text, image, episode numbering and
 * duration in seconds, plus flags for live, clip, archive and hidden ads. Absent boolean keys read
 * as false, and absent nullable fields read as null.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val durationS: Double?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("isLive") val isLive: Boolean,
    @SerializedName("isClip") val isClip: Boolean,
    @SerializedName("type") val type: String,
    @SerializedName("seriesTitle") val seriesTitle: String?,
    @SerializedName("hideAds") val hideAds: Boolean,
    @SerializedName("isArchive") val isArchivedVod: Boolean,
    @SerializedName("episodeNumber") val episodeNumber: Int?,
    @SerializedName("seasonNumber") val seasonNumber: Int?,
)
