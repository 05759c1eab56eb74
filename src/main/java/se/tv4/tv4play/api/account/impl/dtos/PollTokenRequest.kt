/*
 * Poll request body that pairs the user and device codes from the activation reply with this
 * device's id.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PollTokenRequest(
    @SerializedName("user_code") val userCode: String,
    @SerializedName("device_code") val deviceCode: String,
    @SerializedName("device_id") val deviceId: String
)
