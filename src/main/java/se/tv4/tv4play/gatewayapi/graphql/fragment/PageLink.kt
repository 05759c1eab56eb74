/*
 * Holds a page link's id, PageType and name as fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

data class PageLink(
  val id: String,
  val type: PageType,
  val name: String,
) : Fragment.Data
