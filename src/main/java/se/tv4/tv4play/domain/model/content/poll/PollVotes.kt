/*
 * Gson-mapped vote counts per option id for one poll; the JSON key nrOfVotesByOptionId fills
 * noOfVotesByOptionId.
 */
package se.tv4.tv4play.domain.model.content.poll

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollVotes(
    @SerializedName("pollId")
    val pollId: String,

    @SerializedName("nrOfVotesByOptionId")
    val noOfVotesByOptionId: Map<String, Int>,
)
