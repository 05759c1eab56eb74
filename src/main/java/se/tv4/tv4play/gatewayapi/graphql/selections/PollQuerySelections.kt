/*
 * Selection tree for a query that reads the polls configuration together with the polls filtered
 * by the id variable. __root selects two non-null top-level fields: pollsConfiguration with its
 * maxAge, and polls. The items of polls branch on __typename into EliminationPoll or SurveyPoll
 * selections through two nested fragment levels. Only the id filter comes from a variable; limit
 * and offset are written into the selection itself.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EliminationPollSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SurveyPollSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PollSearchResultItem
import se.tv4.tv4play.gatewayapi.graphql.type.PollsConfiguration
import se.tv4.tv4play.gatewayapi.graphql.type.PollsSearchResult

public object PollQuerySelections {
  public val __eliminationPoll: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "EliminationPoll",
      possibleTypes = listOf(
        "EliminationPoll"
      )
    )
    .selections(EliminationPollSelections.pollFields)
    .build()
  )

  public val __surveyPoll: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SurveyPoll",
      possibleTypes = listOf(
        "SurveyPoll"
      )
    )
    .selections(SurveyPollSelections.surveyPollFields)
    .build()
  )

  /**
   * An item whose __typename is neither EliminationPoll nor SurveyPoll matches no fragment and
   * keeps only __typename.
   */
  public val __pollType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "EliminationPoll",
      possibleTypes = listOf(
        "EliminationPoll"
      )
    )
    .selections(__eliminationPoll)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SurveyPoll",
      possibleTypes = listOf(
        "SurveyPoll"
      )
    )
    .selections(__surveyPoll)
    .build()
  )

  /**
   * items is [PollSearchResultItem!]!, so the list and each entry are non-null; an empty result is
   * still returned as a list.
   */
  public val __items: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "items",
      type = PollSearchResultItem.type.notNull().list().notNull()
    ),
    __pollType
  )

  /**
   * maxAge is a non-null Int and is the only configuration field selected.
   */
  public val __configuration: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxAge",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * The input is a literal object: filter.id comes from the id variable, while limit 20 and offset
   * 0 are constants. Every request therefore asks for the same window, and only the filter
   * changes.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pollsConfiguration",
      type = PollsConfiguration.type.notNull()
    )
    .selections(__configuration)
    .build(),
    CompiledField.Builder(
      name = "polls",
      type = PollsSearchResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf(
          "filter" to mapOf(
            "id" to CompiledVariable("id")
          ),
          "limit" to 20,
          "offset" to 0
        )
      )
      .build()
    ))
    .selections(__items)
    .build()
  )
}
