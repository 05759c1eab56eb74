/*
 * Carries a user's account profile; every field is nullable, so any may be absent.
 */
package se.tv4.tv4play.api.account.impl.dtos

import androidx.annotation.Keep

@Keep
data class UserDto(
    val username: String?,
    val firstName: String?,
    val genericAds: Boolean?,
    val lastName: String?,
    val userId: String?,
    val yearOfBirth: Int?,
    val zipCode: String?
)
