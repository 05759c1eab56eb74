/*
 * Describes a GraphQL query that reads userVotes for one poll, chosen by pollId.
 * serializeVariables writes pollId into the $pollId variable of OPERATION_DOCUMENT. adapter()
 * parses the reply into Data, whose nullable userVotes holds a UserVotesResult fragment with the
 * poll id and a list of votes, each with an option id and a value. Because this is a data class,
 * two instances with the same pollId are equal and share a hash code.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.EliminationPollVotesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.EliminationPollVotesQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult

@StabilityInferred(parameters = 0)
data class EliminationPollVotesQuery(
    val pollId: String
) : Query<EliminationPollVotesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.EliminationPollVotesQuerySelections.userVotesQuerySelections)
    .build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to the variables adapter. pollId is non-null in Kotlin, matching the
        // document's declaration of $pollId as ID!.
        EliminationPollVotesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<Data> = EliminationPollVotesQuery_ResponseAdapter.Data.obj()

    @StabilityInferred(parameters = 0)
    data class UserVotes(

        val __typename: String,
        val userVotesResult: UserVotesResult
    )

    /**
     * userVotes is nullable in Data, so callers must handle null before reading the votes.
     */
    @StabilityInferred(parameters = 0)
    data class Data(val userVotes: UserVotes?) : Query.Data

    companion object {
        private val OPERATION_ID: String = "9446880da2e6f92ca11ced9fa1513e3d20974e6fcf630359078293e9d92313c9"

        private val OPERATION_DOCUMENT: String = "query EliminationPollVotesQuery(\$pollId: ID!) { userVotes(pollId: \$pollId) { __typename ...UserVotesResult } }  fragment UserVotesResult on UserVotes { pollId votes { optionId value } }"

        val OPERATION_NAME: String = "EliminationPollVotesQuery"
    }
}
