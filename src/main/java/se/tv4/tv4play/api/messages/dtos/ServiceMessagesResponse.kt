/*
 * Top-level Gson envelope whose "data" array becomes the messages list of DTOs.
 */
package se.tv4.tv4play.api.messages.dtos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceMessagesResponse(
    @SerializedName("data")
    val messages: List<ServiceMessageDto>,
)
