/*
 * Wraps the single url string of the realtimeStream JSON object.
 */
package se.tv4.tv4play.api.reno.dtos

import com.google.gson.annotations.SerializedName

data class RealtimeStream(
    @SerializedName("url")
    val url: String
)
