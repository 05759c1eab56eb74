/*
 * Models a play response as Gson reads it, linking the asset id, bumpers, breakpoint items,
 * metadata and playback item to optional tracking data, user tier and content rating.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so a missing non-null key still leaves null here.
 */
data class PlayResponse(
    @SerializedName("id")
    val assetId: String,

    @SerializedName("bumpers")
    val adBreakBumpers: AdBreakBumpers,

    @SerializedName("items")
    val mediaBreakpoints: List<MediaBreakpoint>,

    @SerializedName("metadata")
    val metadata: Metadata,

    @SerializedName("playbackItem")
    val playback: Playback,

    @SerializedName("trackingData")
    val trackingData: TrackingData?,

    @SerializedName("userTier")
    val userTier: UserTier?,

    @SerializedName("contentRating")
    val contentRating: ContentRatingData?
)
