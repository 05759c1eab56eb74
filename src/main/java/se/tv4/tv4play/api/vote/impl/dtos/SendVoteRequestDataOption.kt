/*
 * Gson-mapped vote payload item pairing an option name with an integer value.
 */
package se.tv4.tv4play.api.vote.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendVoteRequestDataOption(
    @SerializedName("option")
    val option: String,
    @SerializedName("value")
    val value: Int,
)
