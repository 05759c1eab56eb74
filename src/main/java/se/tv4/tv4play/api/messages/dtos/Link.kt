/*
 * Gson-mapped link with optional text and URL inside a service message.
 */
package se.tv4.tv4play.api.messages.dtos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Link(
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?,
)
