/*
 * Builds a domain User from a UserDto plus session tokens. Missing DTO fields are replaced with
 * defaults: empty strings for text, false for genericAds and 0 for yearOfBirth.
 */
package se.tv4.tv4play.api.account.impl

import se.tv4.tv4play.api.account.impl.dtos.UserDto
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId

/**
 * The last two positional arguments are always false and null. The tokens and profileId are copied
 * into the Session unchanged.
 */
fun mapUser(
    accessToken: String,
    refreshToken: String,
    profileId: String?,
    userDto: UserDto,
): User = User(
    firstName = userDto.firstName.orEmpty(),
    lastName = userDto.lastName.orEmpty(),
    genericAds = userDto.genericAds ?: false,
    userId = UserId(userDto.userId.orEmpty()),
    username = userDto.username.orEmpty(),
    yearOfBirth = userDto.yearOfBirth ?: 0,
    zipCode = userDto.zipCode.orEmpty(),
    session = Session(
        accessToken = accessToken,
        refreshToken = refreshToken,
        profileId = profileId,
    ),
    false,
    null,
)
