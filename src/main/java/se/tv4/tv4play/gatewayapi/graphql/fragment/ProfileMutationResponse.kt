package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Profile GraphQL data model. This object represents a profile response from the gateway-api
 */
data class ProfileMutationResponse(
  /**
   * A list of profiles
   */
  val profiles: List<Profile>,
  /**
   * The user's active profile.
   */
  val activeProfile: ActiveProfile?
) : Fragment.Data {
  /**
   * Profile representation of when a profile is the users active profile.
   */
  data class ActiveProfile(
    val __typename: String,
    val userProfile: UserProfile
  )

  /**
   * Profile
   */
  data class Profile(
    val __typename: String,
    val userProfile: UserProfile
  )
}
