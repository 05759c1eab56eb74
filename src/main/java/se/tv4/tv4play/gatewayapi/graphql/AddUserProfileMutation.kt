/*
 * Defines the GraphQL mutation that adds a user profile, taking one AddProfileMutationInput as its
 * only variable. Apollo calls serializeVariables to write that input as JSON, sends the document
 * or its ID, and then decodes the reply through adapter() into Data. Data holds a nullable
 * addProfile, whose AddProfile pairs the typename with the shared ProfileMutationResponse
 * fragment, which lists the profiles and the active profile.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.AddUserProfileMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.AddUserProfileMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.AddProfileMutationInput

@StabilityInferred(parameters = 0)
public data class AddUserProfileMutation(
  public val `input`: AddProfileMutationInput,
) : Mutation<AddUserProfileMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the compiled "data" root on the schema's Mutation type with the addProfile selections,
   * so Apollo's normalized cache can match the response fields to this operation.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.AddUserProfileMutationSelections.addProfileSelections)
  .build()

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes the single input field; custom scalars inside
   * the input are encoded through customScalarAdapters.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddUserProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj(false) wraps the response adapter as an object adapter without buffering the JSON object
   * first.
   */
  public override fun adapter(): ObjectAdapter<Data> = AddUserProfileMutation_ResponseAdapter.Data.obj(false)

  /**
   * addProfile is nullable, so callers must handle a response that has no profile result.
   */
  @StabilityInferred(parameters = 0)
  public data class Data(
    public val addProfile: AddProfile?,
  ) : Mutation.Data

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse]
   */
  @StabilityInferred(parameters = 0)
  public data class AddProfile(
    public val __typename: String,
    public val profileMutationResponse: ProfileMutationResponse,
  )

  public companion object {
    /**
     * id() returns this value, which identifies the document below, so the two must change
     * together.
     */
    public const val OPERATION_ID: String =
        "22ac074176e457742d239a01a43fca7e368bdad8888ba1e7f3c7c7ffbeeea28d"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * ```
     * mutation AddUserProfileMutation($input: AddProfileMutationInput!) {
     *   addProfile(input: $input) {
     *     __typename
     *     ...ProfileMutationResponse
     *   }
     * }
     * fragment UserProfile on Profile {
     *   id
     *   name
     *   yearOfBirth
     *   avatarUrl
     *   isChild
     * }
     * fragment ProfileMutationResponse on ProfileMutationResponse {
     *   profiles {
     *     __typename
     *     ...UserProfile
     *   }
     *   activeProfile {
     *     __typename
     *     ...UserProfile
     *   }
     * }
     * ```
     */
    public val OPERATION_DOCUMENT: String =
        "mutation AddUserProfileMutation(${'$'}input: AddProfileMutationInput!) { addProfile(input: ${'$'}input) { __typename ...ProfileMutationResponse } }  fragment UserProfile on Profile { id name yearOfBirth avatarUrl isChild }  fragment ProfileMutationResponse on ProfileMutationResponse { profiles { __typename ...UserProfile } activeProfile { __typename ...UserProfile } }"

    /**
     * name() returns this, and it matches the operation name declared in OPERATION_DOCUMENT.
     */
    public val OPERATION_NAME: String = "AddUserProfileMutation"
  }
}
