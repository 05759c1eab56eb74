/*
 * Declares a two-step device activation: initActivation issues codes for a device, and
 * finishActivation trades them for tokens or null.
 */
package se.tv4.tv4play.api.activation

import se.tv4.tv4play.domain.model.account.FinishActivationResult
import se.tv4.tv4play.domain.model.account.InitActivationResult

interface ActivationService {
    suspend fun initActivation(deviceId: String): InitActivationResult

    suspend fun finishActivation(
        userCode: String,
        deviceCode: String,
        deviceId: String
    ): FinishActivationResult?
}
