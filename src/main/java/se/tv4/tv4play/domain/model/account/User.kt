/*
 * Holds an account user's names, ad and subscription flags, profile and session. EMPTY stands for
 * no logged-in user. Login state depends only on userId and session state only on session, each
 * checked by equality against its own EMPTY value, so the two checks can disagree.
 */
package se.tv4.tv4play.domain.model.account

data class User(
    val firstName: String,
    val lastName: String,
    val genericAds: Boolean,
    val userId: UserId,
    val username: String,
    val yearOfBirth: Int,
    val zipCode: String,
    val session: Session,
    val isActiveProfileChild: Boolean,
    val profile: UserProfile?,
    val hasActiveSubscription: Boolean = false
) {
    val displayName: String
        get() = when {
            firstName.isNotBlank() && lastName.isNotBlank() -> "$firstName $lastName"
            firstName.isBlank() -> lastName.takeIf { it.isNotBlank() }.orEmpty()
            else -> firstName
        }

    val profileKey: String
        get() = when (session.profileId) {
            null -> userId.id
            else -> "${userId.id}_${session.profileId}"
        }

    fun hasSession(): Boolean {
        // Data class equality means only an exact copy of Session.EMPTY counts as no session.
        // Blank tokens with a profile id still return true.
        return session != Session.EMPTY
    }

    /**
     * A user counts as logged in when it has a user id; User.EMPTY does not.
     */
    fun isLoggedIn(): Boolean = userId != UserId.EMPTY

    fun requireUserId(): String {
        // When userId equals UserId.EMPTY, check throws IllegalStateException with the message "No
        // logged-in user".
        check(isLoggedIn()) { "No logged-in user" }
        return userId.id
    }

    companion object {
        val EMPTY = User(
            firstName = "",
            lastName = "",
            genericAds = false,
            userId = UserId.EMPTY,
            username = "",
            yearOfBirth = 0,
            zipCode = "",
            session = Session.EMPTY,
            isActiveProfileChild = false,
            profile = null
        )
    }
}
