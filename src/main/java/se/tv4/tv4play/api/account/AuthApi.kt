package se.tv4.tv4play.api.account

import se.tv4.tv4play.domain.model.account.User

/**
 * Account session operations against the backend. Implementations take raw tokens without the
 * "Bearer " prefix and add it themselves where a header needs it.
 */
interface AuthApi {

    /**
     * Logging out from [accessToken]
     */
    suspend fun logout(accessToken: String)

    /**
     * Logging out all login sessions of the user behind [accessToken]
     */
    suspend fun logoutAll(accessToken: String)

    /**
     * Returns: User payload
     */
    suspend fun loginFromToken(
        accessToken: String,
        refreshToken: String,
    ): User

    /**
     * Returns: the new access token
     */
    suspend fun refreshAccessToken(
        refreshToken: String,
        profileId: String?,
        isChild: Boolean,
    ): String
}
