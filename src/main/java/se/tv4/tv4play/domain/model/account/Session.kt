/*
 * Holds the access and refresh tokens plus an optional profile id. EMPTY is the sentinel that
 * User.hasSession compares against.
 */
package se.tv4.tv4play.domain.model.account

data class Session(
    val accessToken: String,
    val refreshToken: String,
    val profileId: String?
) {
    companion object {
        val EMPTY = Session(
            accessToken = "",
            refreshToken = "",
            profileId = null
        )
    }
}
