package se.tv4.tv4play.services.account

/**
 * Logs out the current user.
 */
interface LogoutAction {
    /**
     * Ends only the current session; pageName is reported with the logout event.
     */
    suspend fun logout(pageName: String)
}
