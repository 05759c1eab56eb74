/*
 * Holds a parsed continue-watching panel: id, title and content, where content pairs paging data
 * with a list of items that each wrap a nested fragment beside its __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ContinueWatchingPanel(
  val id: String,
  val title: String,
  val content: Content
) : Fragment.Data {
  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo
  )

  data class Item(
    val __typename: String,
    val continueWatchingItem: ContinueWatchingItem
  )

  data class Content(
    val pageInfo: PageInfo,
    val items: List<Item>
  )
}
