/*
 * Describes the response shape for fetching a page list by the pagesId variable. __root selects
 * the nullable pageList field, whose id and content come from __pageList. content is a non-null
 * list of non-null PageListContent entries, and __pageListContent branches on each entry's
 * __typename into a PageReferenceItem or StaticPageItem fragment. Each of those fragments reaches
 * one nested field, pageReference or staticPage, whose own __typename and fragment select the
 * shared field sets. Every list is declared before the list that uses it, as the object's
 * top-to-bottom initialization requires.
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

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageReferenceSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.StaticPageSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageList
import se.tv4.tv4play.gatewayapi.graphql.type.PageListContent
import se.tv4.tv4play.gatewayapi.graphql.type.PageReference
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPage

public object PagesQuerySelections {
  public val __pageReferenceType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PageReference",
      possibleTypes = listOf(
        "PageReference"
      )
    )
    .selections(PageReferenceSelections.pageReferenceFields)
    .build()
  )

  /**
   * Selected only inside the PageReferenceItem fragment below. It is typed non-null and uses
   * __pageReferenceType as its children.
   */
  public val __pageReferenceContent: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "pageReference",
      type = PageReference.type.notNull()
    ),
    __pageReferenceType
  )

  public val __staticPageType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "StaticPage",
      possibleTypes = listOf(
        "StaticPage"
      )
    )
    .selections(StaticPageSelections.staticPageFields)
    .build()
  )

  /**
   * Mirrors __pageReferenceContent for the StaticPageItem branch, with staticPage typed non-null.
   */
  public val __staticPageContent: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "staticPage",
      type = StaticPage.type.notNull()
    ),
    __staticPageType
  )

  /**
   * An entry whose __typename is neither PageReferenceItem nor StaticPageItem matches no fragment
   * and carries only __typename, so readers of the list must allow for that.
   */
  public val __pageListContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PageReferenceItem",
      possibleTypes = listOf(
        "PageReferenceItem"
      )
    )
    .selections(__pageReferenceContent)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "StaticPageItem",
      possibleTypes = listOf(
        "StaticPageItem"
      )
    )
    .selections(__staticPageContent)
    .build()
  )

  /**
   * content is [PageListContent!]!: the list and every entry are non-null, though the list may be
   * empty.
   */
  public val __pageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "content",
      type = PageListContent.type.notNull().list().notNull()
    )
    .selections(__pageListContent)
    .build()
  )

  public val __root: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("pagesId")
    ),
    CompiledField.Builder(
      name = "pageList",
      type = PageList.type
    ),
    __pageList
  )
}
