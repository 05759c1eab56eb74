/*
 * Describes the response shape of a multi-panel object: its id plus a list of single panels, each
 * parsed with SinglePanelSelections.panelFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SinglePanel

object MultiSinglePanelSelections {

  /**
   * Applied to every element of singlePanels; an element's panel fields are read only when its
   * __typename is SinglePanel.
   */
  val __singlePanelSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanel",
      possibleTypes = listOf("SinglePanel")
    )
    .selections(SinglePanelSelections.panelFields)
    .build()
  )

  /**
   * The list and its elements are non-null.
   */
  val multiSinglePanelFields = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "singlePanels",
      type = SinglePanel.type.notNull().list().notNull()
    ).selections(
      __singlePanelSelections
    ).build()
  )
}
