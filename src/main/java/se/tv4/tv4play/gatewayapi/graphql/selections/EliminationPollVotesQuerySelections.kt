/*
 * Describes a query that fetches the current user's votes for one poll. The userVotes field takes
 * pollId from the operation variable of the same name. It reads
 * UserVotesResultSelections.votesResultSelections behind a UserVotes type condition. The fragment
 * list must be declared before the field that embeds it.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.UserVotesResultSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.UserVotes

object EliminationPollVotesQuerySelections {
  val userVotesFragmentSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "UserVotes",
        possibleTypes = listOf("UserVotes"),
    )
        .selections(UserVotesResultSelections.votesResultSelections)
        .build()
  )

  /**
   * userVotes is typed nullable, so a poll without recorded votes can yield null. The only input
   * is the pollId variable, which the operation's variables must provide.
   */
  val userVotesQuerySelections = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(name = "pollId", value = CompiledVariable("pollId")),
    CompiledField.Builder(
        name = "userVotes",
        type =
            UserVotes.type),
    userVotesFragmentSelections
  )
}
