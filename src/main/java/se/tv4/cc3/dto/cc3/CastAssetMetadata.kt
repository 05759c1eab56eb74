/*
 * Describes a cast asset's metadata, where each property is bound to a JSON key through Gson's
 * SerializedName. Three keys differ from their property names: image maps to imageUrl, duration to
 * durationS and startOver to isStartOver. Every field is nullable, so a key that is missing leaves
 * its field null.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

data class CastAssetMetadata(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("seriesTitle")
    val seriesTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val imageUrl: String?,
    @SerializedName("duration")
    val durationS: Long?,
    @SerializedName("seasonNumber")
    val seasonNumber: Int?,
    @SerializedName("episodeNumber")
    val episodeNumber: Int?,
    @SerializedName("isClip")
    val isClip: Boolean?,
    @SerializedName("hideAds")
    val hideAds: Boolean?,
    @SerializedName("isLive")
    val isLive: Boolean?,
    @SerializedName("isDrmProtected")
    val isDrmProtected: Boolean?,
    @SerializedName("startOver")
    val isStartOver: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("broadcastDateTime")
    val broadcastDateTime: String?,
    @SerializedName("expireDateTime")
    val expireDateTime: String?,
) {
    /**
     * Requires type to equal "channel" exactly, so a null type or any other casing returns false.
     */
    fun isChannel(): Boolean {
        return this.type == "channel"
    }
}
