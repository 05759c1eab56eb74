/*
 * Decoded JWT claims, all nullable so tokens without a claim still parse; exp and iat are epoch
 * seconds.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JwtPayload(
    @SerializedName("entitlements") val entitlements: List<String>?,
    @SerializedName("exp") val expiresAt: Long?,
    @SerializedName("iat") val issuedAt: Long?
)
