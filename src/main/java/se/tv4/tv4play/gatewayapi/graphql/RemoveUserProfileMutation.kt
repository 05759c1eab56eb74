/*
 * Describes the GraphQL mutation that deletes a user profile by id. serializeVariables writes
 * profilId as the $profilId variable, which the document passes to removeProfile as its id
 * argument. adapter() reads the reply into Data, and removeProfile in Data may be null. When it is
 * present, it carries the ProfileMutationResponse fragment: the profile list and the active
 * profile after the removal, each with the UserProfile fields.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveUserProfileMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveUserProfileMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse

data class RemoveUserProfileMutation(
        val profilId: String
) : Mutation<RemoveUserProfileMutation.Data> {
    override fun adapter(): ObjectAdapter<Data> = RemoveUserProfileMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.RemoveUserProfileMutationSelections.removeProfileFields)
    .build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RemoveUserProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
            val removeProfile: RemoveProfile?
    ) : Mutation.Data

    /**
     * __typename is selected beside the fragment spread in the document. The fragment's fields
     * stay in a separate ProfileMutationResponse object rather than being copied onto this class.
     */
    data class RemoveProfile(
            val __typename: String,
            val profileMutationResponse: ProfileMutationResponse
    )

    companion object {
        const val OPERATION_ID: String = "7eaa26f8ede59239b049daa086a4f36ad54fe7e1ee85ca7d658f13fd22979699"
        /**
         * Both fragments follow the operation because a GraphQL document must define every
         * fragment it spreads. This includes UserProfile, which is reached only through
         * ProfileMutationResponse.
         */
        val OPERATION_DOCUMENT: String = "mutation RemoveUserProfileMutation(${'$'}profilId: String!) { removeProfile(id: ${'$'}profilId) { __typename ...ProfileMutationResponse } }  fragment UserProfile on Profile { id name yearOfBirth avatarUrl isChild }  fragment ProfileMutationResponse on ProfileMutationResponse { profiles { __typename ...UserProfile } activeProfile { __typename ...UserProfile } }"
        val OPERATION_NAME: String = "RemoveUserProfileMutation"
    }
}
