/*
 * Gson-mapped survey poll result holding the poll id and its list of per-option vote percentages.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetSurveyPollResultData(
    @SerializedName("id")
    val id: String,
    @SerializedName("votes")
    val votes: List<GetSurveyPollResultVote>,
)
