package se.tv4.tv4play.services.account

import se.tv4.tv4play.domain.model.account.User

/**
 * Notifies about the current logged in user.
 */
interface SetUserAction {
    /**
     * Called each time the logged in user changes, not only once.
     */
    fun setUser(user: User)
}
