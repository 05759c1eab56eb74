/*
 * Holds an optional token, and hasAccessToken is true only when value is non-null.
 */
package se.tv4.cc3.dto.cc3

data class AuthorizationToken(
    val value: String? = null,
) : SendableCastMessage {
    val hasAccessToken = value != null

    val type = "authorizationToken"
}
