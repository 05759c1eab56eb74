/*
 * Top-level JSON request body that nests the vote payload under a "data" key.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendVoteRequest(
    @SerializedName("data")
    val data: SendVoteRequestData,
)
