/*
 * Converts between the stored JsonUser form and the domain User. Reading fills each missing value
 * from User.EMPTY, builds a session only when both tokens exist and always builds a profile;
 * writing flattens the user back and takes the profile id from the session.
 */
package se.tv4.tv4play.api.storage.impl.user

import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.domain.model.account.UserProfile

fun toUser(json: JsonUser): User {
    return User(
        firstName = json.firstName ?: User.EMPTY.firstName,
        lastName = json.lastName ?: User.EMPTY.lastName,
        genericAds = json.hasGenericAdsEnabled ?: User.EMPTY.genericAds,
        userId = json.userId?.let { UserId(it) } ?: User.EMPTY.userId,
        username = json.username ?: User.EMPTY.username,
        yearOfBirth = json.yearOfBirth ?: User.EMPTY.yearOfBirth,
        zipCode = json.zipCode ?: User.EMPTY.zipCode,
        session = if (json.accessToken != null && json.refreshToken != null) Session(
            json.accessToken,
            json.refreshToken,
            json.profileId
        ) else User.EMPTY.session,
        isActiveProfileChild = json.isActiveProfileChild ?: User.EMPTY.isActiveProfileChild,
        profile = UserProfile(
            id = json.profileId ?: "",
            name = json.profileName ?: "",
            yearOfBirth = null,
            avatarUrl = json.profileImage ?: "",
            isChild = json.isActiveProfileChild ?: false
        ),
        hasActiveSubscription = json.hasActiveSubscription ?: User.EMPTY.hasActiveSubscription
    )
}

fun toJsonUser(user: User) =
    JsonUser(
        firstName = user.firstName,
        lastName = user.lastName,
        hasGenericAdsEnabled = user.genericAds,
        userId = user.userId.id,
        username = user.username,
        yearOfBirth = user.yearOfBirth,
        zipCode = user.zipCode,
        accessToken = user.session.accessToken,
        refreshToken = user.session.refreshToken,
        profileId = user.session.profileId,
        profileName = user.profile?.name,
        profileImage = user.profile?.avatarUrl,
        isActiveProfileChild = user.isActiveProfileChild,
        hasActiveSubscription = user.hasActiveSubscription
    )
