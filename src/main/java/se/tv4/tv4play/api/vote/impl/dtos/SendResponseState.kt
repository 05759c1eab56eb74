/*
 * Gson-mapped id plus a required string-to-int votes map, unlike the nullable map in
 * GetUserVotesData.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendResponseState(
    @SerializedName("id")
    val id: String,
    @SerializedName("votes")
    val votes: Map<String, Int>,
)
