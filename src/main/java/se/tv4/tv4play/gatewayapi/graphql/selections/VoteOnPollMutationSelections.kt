/*
 * Describes the vote mutation's selection: the input argument comes from the operation's variable
 * named input, and the returned UserVotes is read with __typename and a fragment carrying
 * UserVotesResultSelections.votesResultSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.UserVotesResultSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.UserVotes

public object VoteOnPollMutationSelections {
  public val userVotesFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserVotes",
      possibleTypes = listOf("UserVotes")
    ).selections(UserVotesResultSelections.votesResultSelections).build()
  )

  /**
   * UserVotes is declared nullable here, so a null vote result is accepted.
   * userVotesFragmentSelections must already be initialized when this list is built, which its
   * earlier declaration ensures.
   */
  public val voteSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "vote",
    type = UserVotes.type
  ).arguments(listOf(CompiledArgument.Builder(
      name = "input",
      value = CompiledVariable("input")
      ).build()
  )).selections(userVotesFragmentSelections).build())
}
