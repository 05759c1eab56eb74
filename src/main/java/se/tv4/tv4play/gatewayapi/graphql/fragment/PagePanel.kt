/*
 * Holds a page panel's data as nested types: Content pairs the PageInfo wrapper with a list of
 * items, and each Item has a type name and a nullable onPagePanelPageItem.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class PagePanel(
  val id: String,
  val title: String,
  val content: PagePanel.Content,
  val isCompact: Boolean,
) : Fragment.Data {

  data class Content(
    val pageInfo: PagePanel.PageInfo,
    val items: List<Item>,
  )

  data class Item(
    val __typename: String,
    val onPagePanelPageItem: OnPagePanelPageItem?,
  )

  data class OnPagePanelPageItem(
    val linkText: String,
    val page: Page,
  )

  data class Page(
    val __typename: String,
    val pageReference: PageReference,
  )

  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )
}
