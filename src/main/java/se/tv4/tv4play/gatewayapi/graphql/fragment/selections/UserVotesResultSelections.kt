/*
 * Selects a poll's id and the user's votes, with each vote reduced to an option id and an integer
 * value.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.UserVote
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
object UserVotesResultSelections {
    /**
     * Applied to each element of votes; both fields are non-null.
     */
    val optionSelections = listOf(
        CompiledField.Builder(
            name = "optionId",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLInt.type.notNull()
        )
            .build(),
    )

    /**
     * optionSelections is declared first because this list reads it during object initialization.
     * The votes type comes from RuntimeHelpers.buildNonNullListType applied to UserVote.type, not
     * from chained notNull or list calls.
     */
    val votesResultSelections = listOf(
        CompiledField.Builder(
            name = "pollId",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "votes",
            type = RuntimeHelpers.buildNonNullListType(UserVote.type)
        )
            .selections(selections = optionSelections)
            .build(),
    )
}
