/*
 * Authentication contract that exposes a token string. Login, session check and refresh are
 * suspending calls that may return no AccessToken.
 */
package se.tv4.tv4play.services.account

import se.tv4.tv4play.domain.model.account.AccessToken

interface AuthService {
    val token: String

    suspend fun login(
        profileId: String,
        isChild: Boolean,
    ): AccessToken?

    suspend fun checkSession(): AccessToken?

    suspend fun refreshSession(forceSessionReset: Boolean): AccessToken?

    fun clear()
}
