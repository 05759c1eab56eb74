/*
 * Gives extra context for a video load error, parsed by Gson.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills countdown and isLive as primitives, so they read 0 and false when their keys are
 * absent.
 */
internal data class VideoLoadErrorDetailsData(
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("countdown")
    val countdown: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("expireDateTime")
    val expireDateTime: String?,
    @SerializedName("isLive")
    val isLive: Boolean,
    @SerializedName("active_streams")
    val streamingLocations: List<StreamingLocationData>
)
