/*
 * Holds where and on what a stream is watched: operating system, platform, title and city, all
 * nullable strings.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class StreamingLocationData(
    @SerializedName("os")
    val operatingSystem: String?,

    @SerializedName("platform")
    val platform: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("city")
    val city: String?
)
