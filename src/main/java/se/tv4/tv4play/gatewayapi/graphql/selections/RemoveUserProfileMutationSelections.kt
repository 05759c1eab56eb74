/*
 * Describes, as Apollo compiled selections, the response of the removeProfile mutation. The
 * mutation takes its id from a variable and returns a nullable ProfileMutationResponse whose
 * fields come from the shared ProfileMutationResponseSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ProfileMutationResponseSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ProfileMutationResponse

@StabilityInferred(parameters = 0)
object RemoveUserProfileMutationSelections {
  /**
   * __typename is selected so that the ProfileMutationResponse fragment's fields apply only when
   * the object reports that type.
   */
  val profileResponseSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileMutationResponse",
      possibleTypes = listOf("ProfileMutationResponse")
    ).selections(
      selections = ProfileMutationResponseSelections.profileMutationResponseFields
    ).build()
  )

  /**
   * The id argument takes the variable named profilId exactly as spelled here, so the variables
   * sent with the operation must use that same name.
   */
  val removeProfileFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("profilId")
    ),
    CompiledField.Builder(
      name = "removeProfile",
      type = ProfileMutationResponse.type
    ),
    profileResponseSelections)
}
