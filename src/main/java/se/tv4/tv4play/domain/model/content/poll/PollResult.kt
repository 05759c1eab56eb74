/*
 * Gson-mapped poll result; @SerializedName fixes the JSON keys, so renaming the properties won't
 * change parsing.
 */
package se.tv4.tv4play.domain.model.content.poll

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollResult(
    @SerializedName("pollId")
    val pollId: String,
    @SerializedName("percentageByOptionId")
    val percentageByOptionId: Map<String, Int>,
)
