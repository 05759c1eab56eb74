/*
 * Gson-mapped tracking data describing a video, with keys such as title and image renamed to
 * clearer Kotlin fields. Every string may be null, and isLive reads false when the key is absent.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class KilkayaTrackingData(
        @SerializedName("title")
        val videoTitle: String?,
        @SerializedName("videoUrl")
        val videoUrl: String?,
        @SerializedName("videoType")
        val videoType: String?,
        @SerializedName("videoSection")
        val videoSection: String?,
        @SerializedName("image")
        val thumbnailUrl: String?,
        @SerializedName("isLive") val isLive: Boolean,
)
