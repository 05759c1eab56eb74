/*
 * Holds three Nielsen tracking JSON objects: channel info, content metadata and ad metadata, each
 * bound by key.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class NielsenTrackingData(
    @SerializedName("channelInfo")
    val channelInfo: JSONObject,

    @SerializedName("contentMetadata")
    val contentMetadata: JSONObject,

    @SerializedName("adMetadata")
    val adMetadata: JSONObject
)
