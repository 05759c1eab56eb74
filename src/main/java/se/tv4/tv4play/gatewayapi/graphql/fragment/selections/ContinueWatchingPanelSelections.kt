/*
 * Describes the selections for a continue-watching panel, with panelFields at the top. Its content
 * field takes a paging input built from operation variables and nests page info plus a list of
 * items. Each item is narrowed by __typename to ContinueWatchingItem, and its fields are reused
 * from ContinueWatchingItemSelections.itemFields. Nested lists are declared before the lists that
 * use them, because object properties are initialized in order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ContinueWatching
import se.tv4.tv4play.gatewayapi.graphql.type.ContinueWatchingItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo

public object ContinueWatchingPanelSelections {
  public val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(selections =
        PageInfoSelections.pageInfoFields).build()
  )

  public val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContinueWatchingItem",
      possibleTypes = listOf("ContinueWatchingItem")
    ).selections(selections =
        ContinueWatchingItemSelections.itemFields).build()
  )

  /**
   * The items type is [ContinueWatchingItem!]!, so both the list and each element are declared
   * non-null. pageInfo reuses PageInfoSelections through a type-conditioned fragment.
   */
  public val contentSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(selections =
        pageInfoSelections).build(),
    CompiledField.Builder(
      name = "items",
      type = ContinueWatchingItem.type.notNull().list().notNull()
    ).selections(selections = itemSelections).build()
  )

  /**
   * The content argument "input" is an object whose offset and limit are CompiledVariable
   * references, not literal values. They are resolved from the operation's panelItemOffset and
   * panelItemLimit variables when the request runs, so any operation using this fragment has to
   * declare both variables.
   */
  public val panelFields: List<CompiledField> = listOf(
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
      type = ContinueWatching.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder("input",
            mapOf<String, Any?>(
              "offset" to CompiledVariable("panelItemOffset"),
              "limit" to CompiledVariable("panelItemLimit")
            )).build()
      )
    ).selections(selections =
        contentSelections).build()
  )
}
