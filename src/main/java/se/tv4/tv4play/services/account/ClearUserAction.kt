package se.tv4.tv4play.services.account

/**
 * Notifies that the user will be cleared.
 */
interface ClearUserAction {
    /**
     * Called before the user is removed so dependent state can be dropped.
     */
    fun clearUser()
}
