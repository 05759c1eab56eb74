package se.tv4.tv4play.services.account

/**
 * Logs out all sessions of the current user.
 */
interface LogoutAllAction {
    /**
     * Ends every session of the current user; pageName is reported with the logout event.
     */
    suspend fun logoutAll(pageName: String)
}
