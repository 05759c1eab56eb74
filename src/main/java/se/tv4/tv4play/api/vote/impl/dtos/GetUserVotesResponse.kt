/*
 * Gson envelope for the user-votes response, pairing an optional message with an optional
 * GetUserVotesData payload.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserVotesResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: GetUserVotesData?,
)
