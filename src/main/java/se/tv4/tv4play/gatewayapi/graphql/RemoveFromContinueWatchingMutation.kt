/*
 * Describes the GraphQL mutation that removes one continue-watching entry. The caller supplies
 * entryId, serializeVariables writes it as the $entryId variable of OPERATION_DOCUMENT, and
 * adapter() reads the reply into Data. The server returns only the removed entry's
 * continueWatchingEntryId. rootField pairs the schema's Mutation root type with the selection tree
 * kept in RemoveFromContinueWatchingMutationSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveFromContinueWatchingMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveFromContinueWatchingMutation_VariablesAdapter

data class RemoveFromContinueWatchingMutation(
        val entryId: String
) : Mutation<RemoveFromContinueWatchingMutation.Data> {
    override fun adapter(): ObjectAdapter<Data> = RemoveFromContinueWatchingMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.RemoveFromContinueWatchingMutationSelections.removeFromContinueWatchingFields)
    .build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RemoveFromContinueWatchingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
            val removeFromContinueWatching: RemoveFromContinueWatching
    ) : Mutation.Data

    /**
     * Holds the id that the server reports as removed, so a caller can compare it with the entryId
     * it sent.
     */
    data class RemoveFromContinueWatching(
            val continueWatchingEntryId: String
    )

    companion object {
        /**
         * Returned by id(), while document() returns the full operation text and name() returns
         * OPERATION_NAME, which matches the operation name written inside that text.
         */
        const val OPERATION_ID: String = "73a6c3cda98a9ce87d1c7b653ac579fd91f73f2df7c251928e7d9b710d3b4c40"
        val OPERATION_DOCUMENT: String = "mutation RemoveFromContinueWatchingMutation(${'$'}entryId: String!) { removeFromContinueWatching(continueWatchingEntryId: ${'$'}entryId) { continueWatchingEntryId } }"
        val OPERATION_NAME: String = "RemoveFromContinueWatchingMutation"
    }
}
