/*
 * Gson-mapped reply to a sent vote, carrying a message string and a SendResponseState.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class SendVoteResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("state")
    val state: SendResponseState
)
