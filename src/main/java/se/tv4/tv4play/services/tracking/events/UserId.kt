/*
 * Says whether to set a user id or clear it; clearing carries a null id.
 */
package se.tv4.tv4play.services.tracking.events

sealed class UserId(open val userId: String?) {
  data class SetUserId(override val userId: String) : UserId(userId)

  data object ClearUserId : UserId(null)
}
