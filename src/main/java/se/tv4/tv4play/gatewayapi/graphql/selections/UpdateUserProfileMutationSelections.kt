/*
 * Describes the updateProfile mutation's selection: the field takes its input argument from the
 * operation's variable named input, and its ProfileMutationResponse result is read with __typename
 * and a fragment on that type carrying
 * ProfileMutationResponseSelections.profileMutationResponseFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ProfileMutationResponseSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ProfileMutationResponse

public object UpdateUserProfileMutationSelections {
  public val profileMutationResponseFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileMutationResponse",
      possibleTypes = listOf("ProfileMutationResponse")
    ).selections(ProfileMutationResponseSelections.profileMutationResponseFields).build()
  )

  /**
   * The result type is nullable, so a null updateProfile is accepted in the response. The input
   * value is a CompiledVariable, filled from the variables supplied when the mutation runs rather
   * than fixed here.
   */
  public val updateProfileSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "updateProfile",
    type = ProfileMutationResponse.type
    ).arguments(listOf(CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
        ).build()
    )).selections(profileMutationResponseFragmentSelections).build()
  )
}
