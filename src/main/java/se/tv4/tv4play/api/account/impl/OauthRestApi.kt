/*
 * Retrofit declaration of the token refresh endpoint. The request DTO is sent as the POST body,
 * and the response DTO is parsed from the reply.
 */
package se.tv4.tv4play.api.account.impl

import retrofit2.http.Body
import retrofit2.http.POST

import se.tv4.tv4play.api.account.impl.dtos.RefreshAccessTokenRequestDto
import se.tv4.tv4play.api.account.impl.dtos.RefreshAccessTokenResponseDto

interface OauthRestApi {
    @POST("oauth/refresh")
    suspend fun refreshAccessToken(
        @Body refreshAccessTokenRequestDto: RefreshAccessTokenRequestDto,
    ): RefreshAccessTokenResponseDto
}
