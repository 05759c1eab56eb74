/*
 * Refresh request body; profileId may be null, and isChild is sent as a JSON boolean under
 * is_child.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshAccessTokenRequestDto(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("profile_id") val profileId: String?,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("is_child") val isChild: Boolean
)
