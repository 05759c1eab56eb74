/*
 * Implements device activation over a REST client, turning its responses into domain results.
 * initActivation sends the device id and copies back the user code, device code and verification
 * URL. finishActivation sends those codes plus the device id and maps the token body. Any
 * exception from either call is rethrown after conversion by toRemoteApiException.
 */
package se.tv4.tv4play.api.activation.impl

import se.tv4.tv4play.api.account.impl.ActivationRestApi
import se.tv4.tv4play.api.account.impl.dtos.InitActivationRequest
import se.tv4.tv4play.api.account.impl.dtos.PollTokenRequest
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.account.FinishActivationResult
import se.tv4.tv4play.domain.model.account.InitActivationResult

class ActivationServiceImpl(private val restApi: ActivationRestApi) :
    ActivationService {
    override suspend fun initActivation(deviceId: String): InitActivationResult {
        try {
            val request = InitActivationRequest(deviceId)
            val response = restApi.initActivation(request)

            return InitActivationResult(
                response.userCode,
                response.deviceCode,
                response.verificationUrl
            )
        } catch (e: Exception) {
            // Any exception, from building the request or from the call, is converted before
            // rethrowing.
            throw e.toRemoteApiException()
        }
    }

    override suspend fun finishActivation(
        userCode: String,
        deviceCode: String,
        deviceId: String
    ): FinishActivationResult? {
        try {
            val request = PollTokenRequest(
                userCode,
                deviceCode,
                deviceId
            )
            val response = restApi.lookupActivationToken(request).body()

            // A missing body yields a null result rather than an exception.
            return response?.let {
                FinishActivationResult(
                    response.accessToken,
                    response.refreshToken
                )
            }

        } catch (e: Exception) {
            throw e.toRemoteApiException()
        }
    }
}
