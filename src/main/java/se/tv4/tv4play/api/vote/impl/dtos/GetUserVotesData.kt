/*
 * Gson-mapped id plus the user's votes as a string-to-int map, which may be null.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserVotesData(
    @SerializedName("id")
    val id: String,
    @SerializedName("votes")
    val votes: Map<String, Int>?,
)
