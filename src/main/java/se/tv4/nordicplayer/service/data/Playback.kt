/*
 * Describes how to play one stream: its manifest, startover, access, origin and stream-info URLs,
 * stream type, stitching flag, license and thumbnail sets.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

/**
 * Keys accessUrl, type and license map to dvrAccessUrl, streamType and castlabsLicense; every
 * field except isStitched may be null.
 */
data class Playback(
    @SerializedName("manifestUrl")
    val manifestUrl: String?,

    @SerializedName("startoverManifestUrl")
    val startoverManifestUrl: String?,

    @SerializedName("accessUrl")
    val dvrAccessUrl: String?,

    @SerializedName("originUrl")
    val originUrl: String?,

    @SerializedName("streaminfoUrl")
    val streamInfoUrl: String?,

    @SerializedName("type")
    val streamType: StreamType?,

    @SerializedName("isStitched")
    val isStitched: Boolean,

    @SerializedName("license")
    val castlabsLicense: CastlabsLicense?,

    @SerializedName("thumbnails")
    val thumbnails: List<ThumbnailsData>?
)
