/*
 * Retrofit declarations for two POST endpoints used in device activation, each sending its request
 * DTO as the JSON body.
 */
package se.tv4.tv4play.api.account.impl

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import se.tv4.tv4play.api.account.impl.dtos.InitActivationRequest
import se.tv4.tv4play.api.account.impl.dtos.InitActivationResponse
import se.tv4.tv4play.api.account.impl.dtos.PollTokenRequest
import se.tv4.tv4play.api.account.impl.dtos.PollTokenResponse

interface ActivationRestApi {

    @POST("initiate_activation")
    suspend fun initActivation(
        @Body request: InitActivationRequest,
    ): InitActivationResponse

    /**
     * Returns the Retrofit Response wrapper, so a non-success HTTP status reaches the caller for
     * inspection instead of being thrown.
     */
    @POST("lookup_token")
    suspend fun lookupActivationToken(
        @Body request: PollTokenRequest,
    ): Response<PollTokenResponse>
}
