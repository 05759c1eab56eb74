/*
 * Request body that starts device activation, carrying only this device's id.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitActivationRequest(
    @SerializedName("device_id") val deviceId: String
)
