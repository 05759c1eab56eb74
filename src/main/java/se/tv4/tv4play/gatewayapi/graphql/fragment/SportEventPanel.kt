/*
 * Holds the typed result of a sport event panel fragment: an id, a title and a page of items,
 * where each item's sport event and the page info wrap the shared SportEvent and PageInfo fragment
 * classes.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SportEventPanel(
  val id: String,
  val title: String,
  val content: Content
) : Fragment.Data {
  data class Content(
    val pageInfo: PageInfo,
    val items: List<Item>
  )

  data class Item(
    val __typename: String,
    val onSportEventPanelItem: OnSportEventPanelItem
  )

  data class OnSportEventPanelItem(
    val sportEvent: SportEvent
  )

  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo
  )

  data class SportEvent(
    val __typename: String,
    val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
  )
}
