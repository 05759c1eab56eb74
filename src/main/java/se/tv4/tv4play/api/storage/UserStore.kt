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
     * Stores the id of the profile to select automatically on the next start.
     *
     * @param currentProfileId The profile id to store, or null to show the profile list.
     */
    var currentProfileId: String?

    /**
     * Stores a user object.
     *
     * @param user The user object to store.
     */
    var user: User

    /**
     * Read-only, unlike currentProfileId and user, so callers cannot assign a session directly.
     */
    val session: Session

    /**
     * Clears the stored user data.
     */
    fun clearUser()
}
