/*
 * Assembles the panel list from the inside out. The ClipsPanel fields are wrapped in a type
 * condition, that list is wrapped again for each item, and itemsFields selects a non-null list of
 * non-null items.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.CdpPanel
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

/**
 * Selection tree of the CdpPanels fragment: the panels of a program page, of which only clips
 * panels are read.
 */
object CdpPanelsSelections {
  val clipsPanelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "ClipsPanel", possibleTypes = listOf("ClipsPanel"))
      .selections(ClipsPanelSelections.clipsPanelFields).build()
  )

  /**
   * Each item selects __typename, and only ClipsPanel items also get the nested
   * clipsPanelSelections. An item of any other panel type comes back with just its __typename.
   */
  val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "ClipsPanel", possibleTypes = listOf("ClipsPanel"))
      .selections(clipsPanelSelections).build()
  )

  val itemsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type = CdpPanel.type.notNull().list().notNull())
      .selections(itemSelections).build()
  )
}
