/*
 * Builds the selection tree for fetching one page by the pageId variable. __root selects the
 * nullable page field, with id bound to pageId, and nests __pageTypes beneath it.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageWithPanelsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Page

public object PageQuerySelections {
  /**
   * Only the "Page" fragment is selected, so the page content comes entirely from
   * PageWithPanelsSelections.pageContentSelections.
   */
  public val __pageTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Page",
      possibleTypes = listOf(
        "Page"
      )
    )
    .selections(PageWithPanelsSelections.pageContentSelections)
    .build()
  )

  /**
   * Page.type is not wrapped in notNull, so an unknown id can yield null. __pageTypes must stay
   * declared above this line because object properties initialize in order.
   */
  public val __root: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("pageId")
    ),
    CompiledField.Builder(
      name = "page",
      type = Page.type
    ),
    __pageTypes
  )
}
