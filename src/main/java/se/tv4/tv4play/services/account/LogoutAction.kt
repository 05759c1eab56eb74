package se.tv4.tv4play.services.account

/**
 * Logout the user with the selected token.
 */
interface LogoutAction {
    /**
     * Ends only the session that the given token belongs to.
     */
    suspend fun logout(token: String)
}
