/*
 * Token pair from a poll reply; the JSON key token is read into accessToken.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollTokenResponse(
    @SerializedName("token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
