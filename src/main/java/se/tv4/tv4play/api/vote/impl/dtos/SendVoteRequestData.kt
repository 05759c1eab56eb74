/*
 * Vote payload holding the poll id and the list of options to submit, serialized by Gson under the
 * "options" and "pollId" keys.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendVoteRequestData(
    @SerializedName("options")
    val options: List<SendVoteRequestDataOption>,
    @SerializedName("pollId")
    val pollId: String,
)
