/*
 * One option's share of a poll result, identified by option id, with the percentage as a whole
 * number.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetSurveyPollResultVote(
    @SerializedName("optionId")
    val optionId: String,
    @SerializedName("percentage")
    val percentage: Int,
)
