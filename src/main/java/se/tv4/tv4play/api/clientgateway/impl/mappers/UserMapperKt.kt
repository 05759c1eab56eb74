/*
 * Converts gateway profile fragments into domain user profiles, and converts a profile-mutation
 * response into the list of all profiles plus the active one.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse

/**
 * Profiles keep the response order in a new ArrayList, and active is null when the response has no
 * active profile.
 */
internal fun ProfileMutationResponse.toUserProfileSettings(): UserProfileSettings {
    return UserProfileSettings(
        profiles = ArrayList(profiles.map { it.userProfile.toUserProfile() }),
        active = activeProfile?.userProfile?.toUserProfile(),
    )
}

/**
 * yearOfBirth and avatarUrl are passed on unchanged.
 */
internal fun se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile.toUserProfile(): UserProfile {
    return UserProfile(
        yearOfBirth = yearOfBirth,
        avatarUrl = avatarUrl,
        isChild = isChild,
        id = id,
        name = name,
    )
}
