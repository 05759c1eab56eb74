/*
 * Wraps a user id string. EMPTY is the value that User.isLoggedIn compares against.
 */
package se.tv4.tv4play.domain.model.account

data class UserId(
    val id: String
) {
    companion object {
        val EMPTY = UserId(id = "")
    }
}
