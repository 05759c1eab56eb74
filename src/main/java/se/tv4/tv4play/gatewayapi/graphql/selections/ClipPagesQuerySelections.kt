/*
 * Describes a query for the menu whose id is the literal clip-menu. It selects the menu's id and
 * its items, and reads page link fields only for items that are PageLink. Unlike the neighbouring
 * selection files, it builds fields directly with the Apollo builders instead of RuntimeHelpers.
 * The lists are declared innermost first because object properties initialise in order.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageLinkSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.LinkTarget
import se.tv4.tv4play.gatewayapi.graphql.type.Menu

object ClipPagesQuerySelections {
  val pageLinkFragmentSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "PageLink",
        possibleTypes = listOf("PageLink"),
    )
        .selections(PageLinkSelections.pageLinkFields)
        .build()
  )

  /**
   * Wraps the PageLink condition a second time, the same two-layer nesting used for channels.
   */
  val pageLinkNestedSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "PageLink",
        possibleTypes = listOf("PageLink"),
    )
        .selections(pageLinkFragmentSelections)
        .build()
  )

  /**
   * items is typed as a non-null list of non-null LinkTarget. Elements whose type is not PageLink
   * match neither condition and carry only __typename.
   */
  val menuItemsSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "id",
        type =
            GraphQLID.type.notNull())
        .build(),
    CompiledField.Builder(
        name = "items",
        type =
            LinkTarget.type.notNull().list().notNull())
        .selections(pageLinkNestedSelections)
        .build()
  )

  /**
   * The menu id is hard-coded, so this selection can only ask for that one menu. Menu is nullable,
   * so a menu that does not exist comes back as null.
   */
  val clipMenuSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "menu",
        type = Menu.type)
        .arguments(listOf(CompiledArgument.Builder(name = "id", value = "clip-menu").build()))
        .selections(menuItemsSelections)
        .build()
  )
}
