package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse

/**
 * The active profile is null when the response has none.
 */
internal fun ProfileMutationResponse.toUserProfileSettings(): UserProfileSettings {
    return UserProfileSettings(
        profiles = profiles.map { it.userProfile.toUserProfile() },
        activeProfile = activeProfile?.userProfile?.toUserProfile(),
    )
}

/**
 * dateOfBirth receives yearOfBirth unchanged, and imageUrl receives avatarUrl; the values are not
 * converted.
 */
internal fun se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile.toUserProfile(): UserProfile {
    return UserProfile(
        dateOfBirth = yearOfBirth,
        imageUrl = avatarUrl,
        isChild = isChild,
        id = id,
        name = name,
    )
}
