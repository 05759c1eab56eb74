/*
 * Describes, as Apollo compiled selections, the response of a season query. The season is looked
 * up by the seasonId variable, and the nullable Season is read through the shared
 * SeasonWithEpisodesSelections fields inside a Season fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeasonWithEpisodesSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Season

@StabilityInferred(parameters = 0)
object SeasonQuerySelections {
  /**
   * __typename is selected beside the fragment, so the season fields apply only when the returned
   * object reports Season.
   */
  val seasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Season",
      possibleTypes = listOf("Season")
    ).selections(
      selections = SeasonWithEpisodesSelections.seasonFields
    ).build()
  )

  /**
   * season has the nullable Season type, so a response with no season for the given seasonId still
   * fits this shape.
   */
  val seasonFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("seasonId")
    ),
    CompiledField.Builder(
      name = "season",
      type = Season.type
    ),
    seasonSelections)
}
