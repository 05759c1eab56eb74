/*
 * Describes the selection tree for a paged panel of sport events. It selects the panel's id and
 * title, plus a content object holding paging info and a list of items, each wrapping one sport
 * event. Lists are built innermost first and referenced by later ones, ending in panelFields. The
 * content field takes its limit and offset from operation variables, so any query that includes
 * these fields must declare panelItemLimit and panelItemOffset.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.SportEventPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.SportEventPanelItem

object SportEventPanelSelections {
  /**
   * PageInfo fields come from PageInfoSelections behind a PageInfo fragment, with __typename
   * beside it.
   */
  val pageInfoSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(selections = PageInfoSelections.pageInfoFields).build(),
  )

  val sportEventSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf("SportEvent")
    ).selections(selections = SportEventSelections.sportEventFields).build(),
  )

  val sportEventField = listOf(
    CompiledField.Builder(
      name = "sportEvent",
      type = SportEvent.type.notNull()
    ).selections(
      selections = sportEventSelections
    ).build()
  )

  /**
   * Each item is a SportEventPanelItem whose only selected field is its non-null sportEvent.
   */
  val panelItemSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEventPanelItem",
      possibleTypes = listOf("SportEventPanelItem")
    ).selections(
      selections = sportEventField
    ).build(),
  )

  /**
   * items is a non-null list of non-null elements, so an empty panel arrives as an empty list,
   * never as null or with null holes. pageInfo is always present as well.
   */
  val contentFields = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = pageInfoSelections
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = SportEventPanelItem.type.notNull().list().notNull()
    ).selections(
      selections = panelItemSelections
    ).build(),
  )

  /**
   * The content argument is an input object built from two variables that are bound at request
   * time, so one compiled tree serves any page size and position.
   */
  val panelFields = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = SportEventPanelContent.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf(
            "limit" to CompiledVariable("panelItemLimit"),
            "offset" to CompiledVariable("panelItemOffset"),
          )
        ).build()
      )
    ).selections(
      selections = contentFields
    ).build(),
  )
}
