/*
 * Pairs an access token string with its entitlements, which may be null.
 */
package se.tv4.tv4play.domain.model.account

data class AccessToken(
    val token: String,
    val entitlements: List<String>?
)
