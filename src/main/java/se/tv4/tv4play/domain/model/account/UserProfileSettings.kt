/*
 * Pairs the profile list with the active profile, which may be null.
 */
package se.tv4.tv4play.domain.model.account

data class UserProfileSettings(
    val profiles: ArrayList<UserProfile>,
    val active: UserProfile?
)
