/*
 * Wraps a package name, which is its only field.
 */
package se.tv4.tv4play.domain.model.account

data class UserPackage(
    val name: String
)
