/*
 * Carries Pulse tracking values: tags, shares, flags, content form and content id, each read as a
 * nullable string.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class PulseTrackingData(
    @SerializedName("tags")
    val tags: String?,

    @SerializedName("shares")
    val shares: String?,

    @SerializedName("flags")
    val flags: String?,

    @SerializedName("contentForm")
    val contentForm: String?,

    @SerializedName("contentId")
    val contentId: String?
)
