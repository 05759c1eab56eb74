/*
 * Describes a query of user with two fields beneath it: profiles, a nullable list of non-null
 * Profile objects, and activeProfile, a nullable Profile. Each is read with __typename and a
 * fragment on Profile that carries UserProfileSelections.profileSelections. userProfilesSelections
 * is the root that wraps them both.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.UserProfileSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Profile
import se.tv4.tv4play.gatewayapi.graphql.type.User

public object UserProfilesQuerySelections {
  public val profileFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(UserProfileSelections.profileSelections).build()
  )

  /**
   * Holds the same selections as profileFragmentSelections, kept as a separate list so each field
   * has its own.
   */
  public val activeProfileFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(UserProfileSelections.profileSelections).build()
  )

  /**
   * The profiles list may be null as a whole but its entries may not, whereas activeProfile may
   * itself be null.
   */
  public val profilesAndActiveSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profiles",
      type = Profile.type.notNull().list()
    ).selections(profileFragmentSelections).build(),
    CompiledField.Builder(
      name = "activeProfile",
      type = Profile.type
    ).selections(activeProfileFragmentSelections).build()
  )

  public val userProfilesSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "user",
    type = User.type.notNull()
  ).selections(profilesAndActiveSelections).build())
}
