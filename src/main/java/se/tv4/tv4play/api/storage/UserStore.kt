package se.tv4.tv4play.api.storage

import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User

/**
 * Interface for storing user-related information.
 *
 * Provides functionality for managing user authentication tokens and user data.
 */
interface UserStore {
    /**
     * Stores an access token for authentication.
     *
     * @param accessToken The access token to store.
     */
    var accessToken: String?

    /**
     * Stores a user object.
     *
     * @param user The user object to store.
     */
    var user: User

    /**
     * Read-only, unlike accessToken and user, so callers cannot assign a session directly.
     */
    val session: Session

    /**
     * Clears the stored user data.
     */
    fun clearUser()
}
