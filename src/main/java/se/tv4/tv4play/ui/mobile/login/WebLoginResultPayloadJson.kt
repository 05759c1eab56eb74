/*
 * Tokens from a web app message; a login starts only when both are non-null.
 */
package se.tv4.tv4play.ui.mobile.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WebLoginResultPayloadJson(
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?
)
