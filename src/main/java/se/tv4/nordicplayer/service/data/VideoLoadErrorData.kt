/*
 * Describes a failed video load parsed by Gson: code, message and an optional details object.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

internal data class VideoLoadErrorData(
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("details")
    val details: VideoLoadErrorDetailsData?
)
