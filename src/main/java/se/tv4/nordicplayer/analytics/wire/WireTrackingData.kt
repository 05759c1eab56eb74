/*
 * Holds one tracking payload that Gson writes as the JSON body of both endpoint calls, with each
 * property under its SerializedName key. Only the platform and the event type must be given, and
 * the rest default to empty, zero, false or null.
 */
package se.tv4.nordicplayer.analytics.wire

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because Gson's default settings skip null fields, a null duration or position is left out of the
 * JSON entirely.
 */
@Keep
internal data class WireTrackingData(
    @SerializedName("sequenceNumber") val sequenceNumber: Int = 0,
    @SerializedName("sessionId") val sessionId: String = "",
    @SerializedName("os") val deviceSystem: String = "android",
    @SerializedName("platform") val videoPlatform: WireVideoPlatform,
    @SerializedName("player") val playerId: String = "",
    @SerializedName("videoId") val videoId: String = "",
    @SerializedName("videoIdType") val videoType: String = "",
    @SerializedName("service") val service: String = "",
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("position") val position: Long? = null,
    @SerializedName("live") val isLive: Boolean = false,
    @SerializedName("offline") val isOffline: Boolean = false,
    @SerializedName("eventType") val eventType: WireEventType,
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("entityType") val entityType: String = "",
)
