package se.tv4.tv4play.services.account

interface AuthService {
    val token: String

    suspend fun login(
        username: String,
        forceDeleteSession: Boolean,
    ): NetworkResult<TokenResponse?>

    suspend fun checkSession(): NetworkResult<TokenResponse?>

    /**
     * forceSessionReset asks the refresh to start over instead of extending the current session.
     */
    suspend fun refreshSession(forceSessionReset: Boolean): NetworkResult<TokenResponse?>

    fun clear()
}
