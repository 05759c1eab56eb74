/*
 * One media track as Gson maps it from JSON; missing keys fall back to zero, empty strings or
 * null.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

data class MediaTrack(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("language") val language: String = "",
    @SerializedName("locale") val locale: String = "",
    @SerializedName("type") val type: String? = null
)
