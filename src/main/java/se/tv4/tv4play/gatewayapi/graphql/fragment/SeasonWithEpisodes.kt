/*
 * Holds a season with its episode page, where the page info and each item carry their __typename
 * beside the data of another fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder

data class SeasonWithEpisodes(
  val id: String,
  val title: String,
  val numberOfEpisodes: Int,
  val slug: String,
  val episodes: Episodes,
) : Fragment.Data {
  data class Episodes(
    val initialSortOrder: SortOrder,
    val pageInfo: PageInfo,
    val items: List<Item>,
  )

  /**
   * The inner field uses the fully qualified PageInfo fragment type to tell it apart from this
   * nested class of the same name.
   */
  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  data class Item(
    val __typename: String,
    val episode: Episode,
  )
}
