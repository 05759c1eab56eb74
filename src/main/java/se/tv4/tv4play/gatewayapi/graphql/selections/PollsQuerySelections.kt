/*
 * Describes, as Apollo compiled selections, the response of a polls query with two root fields:
 * pollsConfiguration with its maxAge, and a polls search whose items are either elimination or
 * survey polls. The lists nest from the bottom up, and pollsQueryFields is the root. The vals must
 * stay in this order. An object's initializers run top to bottom, and a val that is read before
 * its own initializer has run is still null.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EliminationPollSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SurveyPollSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PollSearchResultItem
import se.tv4.tv4play.gatewayapi.graphql.type.PollsConfiguration
import se.tv4.tv4play.gatewayapi.graphql.type.PollsSearchResult

@StabilityInferred(parameters = 0)
object PollsQuerySelections {
  /**
   * This is the only field selected under pollsConfiguration, and it is a non-null Int.
   */
  val maxAgeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "maxAge",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * __typename is selected next to the fragment because the fragment's EliminationPoll fields
   * apply only to an object whose __typename is in possibleTypes. Dropping __typename would leave
   * nothing to match on.
   */
  val eliminationPollSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EliminationPoll",
      possibleTypes = listOf("EliminationPoll")
    ).selections(
      selections = EliminationPollSelections.pollFields
    ).build()
  )

  /**
   * Follows the same pattern as eliminationPollSelections, but for SurveyPoll, taking its fields
   * from SurveyPollSelections.surveyPollFields.
   */
  val surveyPollSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SurveyPoll",
      possibleTypes = listOf("SurveyPoll")
    ).selections(
      selections = SurveyPollSelections.surveyPollFields
    ).build()
  )

  /**
   * Each polls item is resolved by its runtime __typename. An EliminationPoll takes the first
   * fragment, which nests eliminationPollSelections and so a second EliminationPoll fragment. A
   * SurveyPoll takes the second fragment in the same way. An item of any other type gets only
   * __typename.
   */
  val pollItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EliminationPoll",
      possibleTypes = listOf("EliminationPoll")
    ).selections(
      selections = eliminationPollSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SurveyPoll",
      possibleTypes = listOf("SurveyPoll")
    ).selections(
      selections = surveyPollSelections
    ).build()
  )

  /**
   * items is a non-null list of non-null PollSearchResultItem. Each element is read with
   * pollItemSelections.
   */
  val pollSearchItemsSelections: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "items",
      type = PollSearchResultItem.type.notNull().list().notNull()
    ),
    pollItemSelections)

  /**
   * Most of the polls input is literal. Only filter.metadataId comes from the programAssetId
   * variable, while limit 20 and offset 0 are fixed, so every run requests the same window. Asking
   * for another page means editing these literals or turning them into CompiledVariable entries.
   */
  val pollsQueryFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "pollsConfiguration",
      type = PollsConfiguration.type.notNull()
    ).selections(
      selections = maxAgeSelections
    ).build(),
    CompiledField.Builder(
      name = "polls",
      type = PollsSearchResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "filter" to mapOf<String, Any>(
            "metadataId" to CompiledVariable("programAssetId")
          ),
          "limit" to 20,
          "offset" to 0
        )
      ).build()
    ))
      .selections(
      selections = pollSearchItemsSelections
    ).build()
  )
}
