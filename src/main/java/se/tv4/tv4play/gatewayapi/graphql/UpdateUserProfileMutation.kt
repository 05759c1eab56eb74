/*
 * Describes a GraphQL mutation that updates a user profile from an UpdateProfileMutationInput.
 * serializeVariables writes that input as the $input variable, the server runs updateProfile, and
 * the response adapter parses the reply into Data. Its UpdateProfile holds the
 * ProfileMutationResponse fragment with all profiles and the active profile.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.UpdateUserProfileMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.UpdateUserProfileMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.UpdateProfileMutationInput

/**
 * Because this is a data class, equality follows the equals of the input object.
 */
data class UpdateUserProfileMutation(val input: UpdateProfileMutationInput) :
  Mutation<UpdateUserProfileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  /**
   * The root type is Mutation rather than Query, so the selections are applied to the mutation's
   * result.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.UpdateUserProfileMutationSelections.updateProfileSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = UpdateUserProfileMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateUserProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Null when the server returns no updateProfile result.
   */
  data class Data(val updateProfile: UpdateProfile?) : Mutation.Data

  data class UpdateProfile(
    val __typename: String,
    val profileMutationResponse: ProfileMutationResponse
  )

  companion object {
    const val OPERATION_ID: String =
        "4d42d6686f44b6c82bd6f2891590a61e86ad296d8ced574bcb4cf1dcc77d0542"

    /**
     * Both profiles and activeProfile use the UserProfile fragment, so each one carries id, name,
     * yearOfBirth, avatarUrl and isChild.
     */
    const val QUERY_DOCUMENT: String = "mutation UpdateUserProfileMutation(\$input: UpdateProfileMutationInput!) { updateProfile(input: \$input) { __typename ...ProfileMutationResponse } }  fragment UserProfile on Profile { id name yearOfBirth avatarUrl isChild }  fragment ProfileMutationResponse on ProfileMutationResponse { profiles { __typename ...UserProfile } activeProfile { __typename ...UserProfile } }"

    const val OPERATION_NAME: String = "UpdateUserProfileMutation"
  }
}
