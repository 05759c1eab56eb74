package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Search items GraphQl data model. This object represents a search response from the gateway-api
 */
data class SearchItems(
  val items: List<Item>
) : Fragment.Data {
  /**
   * One search hit; normally only the field matching __typename is set, the others stay null.
   */
  data class Item(
    val __typename: String,
    /**
     * A movie
     */
    val movie: Movie?,
    /**
     * A series
     */
    val series: Series?,
    /**
     * A video clip
     */
    val clip: Clip?,
    /**
     * A sport event
     */
    val sportEvent: SportEvent?,
    /**
     * A reference to a page
     */
    val pageReference: PageReference?,
  )
}
