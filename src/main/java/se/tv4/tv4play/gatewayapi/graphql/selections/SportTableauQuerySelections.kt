/*
 * Describes, as Apollo compiled selections, the response of a tableau query: a list of tableau
 * items, where sport items carry a sportEvent read through the shared SportEventSelections fields.
 * The lists nest from the inside out, from the SportEvent fragment to the sportEvent field, then
 * the TableauSportItem fragment, and finally tableauFields, which binds the input argument. Each
 * val reads those above it at initialization, so their order must be kept.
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

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.TableauItem

@StabilityInferred(parameters = 0)
object SportTableauQuerySelections {
  /**
   * __typename is selected beside the SportEvent fragment, so its shared fields apply only when
   * the object reports SportEvent.
   */
  val sportEventItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf("SportEvent")
    ).selections(
      selections = SportEventSelections.sportEventFields
    ).build()
  )

  /**
   * sportEvent is a non-null SportEvent, read with sportEventItemSelections. It is assembled by
   * RuntimeHelpers.buildFieldListWithChildren from the field builder and that list.
   */
  val sportEventFields: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "sportEvent",
      type = SportEvent.type.notNull()
    ),
    sportEventItemSelections)

  /**
   * Only a TableauSportItem gets the sportEvent field. A tableau item of any other type carries
   * just __typename.
   */
  val tableauItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TableauSportItem",
      possibleTypes = listOf("TableauSportItem")
    ).selections(
      selections = sportEventFields
    ).build()
  )

  /**
   * The whole input argument comes from the input variable. tableau is a non-null list of non-null
   * TableauItem.
   */
  val tableauFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "input",
      value = CompiledVariable("input")
    ),
    CompiledField.Builder(
      name = "tableau",
      type = TableauItem.type.notNull().list().notNull()
    ),
    tableauItemSelections)
}
