/*
 * Implements AuthApi on top of two Retrofit services. Logout and user lookup go through
 * AuthRestApi, with the raw access token turned into a "Bearer" Authorization header. Token
 * refresh goes through OauthRestApi and is tagged with the client name from ClientIdentity. Each
 * method catches any exception from its call and rethrows it after converting it with
 * toRemoteApiException. No state is kept between calls.
 */
package se.tv4.tv4play.api.account.impl

import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.account.impl.dtos.RefreshAccessTokenRequestDto
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.domain.model.account.User

class AuthApiImpl(
    private val authRestApi: AuthRestApi,
    private val oauthRestApi: OauthRestApi,
    private val clientIdentity: ClientIdentity,
) : AuthApi {

    override suspend fun logoutAll(accessToken: String) =
        try {
            authRestApi.logoutAll("Bearer $accessToken")
        } catch (exception: Exception) {
            throw exception.toRemoteApiException()
        }

    override suspend fun logout(accessToken: String) =
        try {
            authRestApi.logout("Bearer $accessToken")
        } catch (exception: Exception) {
            throw exception.toRemoteApiException()
        }

    override suspend fun loginFromToken(
        accessToken: String,
        refreshToken: String,
    ): User {
        // The try also covers mapUser, so a failure while mapping is converted the same way as a
        // network failure.
        try {
            val userDto = authRestApi.getUser(
                accessToken = "Bearer $accessToken",
            )
            // The session stores the tokens without the "Bearer " prefix, and profileId is null
            // here, so the returned user starts without a profile.
            return mapUser(
                accessToken = accessToken,
                refreshToken = refreshToken,
                profileId = null,
                userDto = userDto,
            )
        } catch (exception: Exception) {
            throw exception.toRemoteApiException()
        }
    }

    override suspend fun refreshAccessToken(
        refreshToken: String,
        profileId: String?,
        isChild: Boolean,
    ): String =
        try {
            // Only the accessToken field of the refresh response is returned. The caller keeps
            // using the refresh token it already holds.
            oauthRestApi.refreshAccessToken(
                refreshAccessTokenRequestDto = RefreshAccessTokenRequestDto(
                    clientId = clientIdentity.clientName,
                    profileId = profileId,
                    refreshToken = refreshToken,
                    isChild = isChild,
                )
            ).accessToken
        } catch (exception: Exception) {
            throw exception.toRemoteApiException()
        }
}
