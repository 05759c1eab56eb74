package se.tv4.tv4play.services.account

/**
 * Logout all user sessions with the selected token.
 */
interface LogoutAllAction {
    /**
     * Ends every session of the user owning the given token.
     */
    suspend fun logoutAll(token: String)
}
