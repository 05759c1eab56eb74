/*
 * Gson envelope for a poll-result response with an optional message and optional result data,
 * either of which may be absent.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetSurveyPollResultResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: GetSurveyPollResultData?,
)
