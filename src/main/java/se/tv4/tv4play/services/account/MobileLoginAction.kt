package se.tv4.tv4play.services.account

/**
 * Logs in the user.
 */
interface MobileLoginAction {
    /**
     * maxAttempts and retryDelay bound how long the login keeps waiting.
     */
    suspend fun loginFromToken(accessToken: String, refreshToken: String, maxAttempts: Int, retryDelay: Long): Boolean
}
