/*
 * Describes one thumbnail set with its device type, pixel width and height, and a nullable URL.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class ThumbnailsData(
    @SerializedName("type")
    val type: ThumbnailsTypeData?,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("url")
    val url: String?
)
