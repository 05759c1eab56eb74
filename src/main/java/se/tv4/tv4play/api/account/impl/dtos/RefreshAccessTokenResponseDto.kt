/*
 * Refresh reply that carries only the new access token, under the access_token key.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshAccessTokenResponseDto(
    @SerializedName("access_token") val accessToken: String
)
