package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.Optional

/** Input for adding a profile */
data class AddProfileMutationInput(
    // The avatar url to use for this profile
    val avatarUrl: String,
    // Whether this profile is a child profile
    val isChild: Optional.Present<Boolean?>,
    // The name of the profile
    val name: String,

    val yearOfBirth: Optional<Int?>,
)
