/*
 * Holds channel panel data: an id, a title, a type and content, which pairs page info with items
 * that each wrap one Channel fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment


import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class ChannelPanel(
  val id: String,
  val title: String,
  val type: ChannelPanelType,
  val content: Content,
) : Fragment.Data {
  data class Content(
    val pageInfo: PageInfo,
    val items: List<Item>,
  )

  data class Item(
    val channel: Channel,
  )

  /**
   * Pairs the __typename string with the shared PageInfo fragment data; Channel below follows the
   * same pattern.
   */
  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  data class Channel(
    val __typename: String,
    val channel: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel,
  )
}
