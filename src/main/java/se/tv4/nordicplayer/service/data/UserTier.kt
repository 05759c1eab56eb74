/*
 * Lists the user tiers; Gson maps each constant to its lowercase JSON string.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

enum class UserTier {
    @SerializedName("avod")
    AVOD,

    @SerializedName("hvod")
    HVOD,

    @SerializedName("svod")
    SVOD
}
