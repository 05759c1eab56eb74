/*
 * Holds a season's ids, optional title and episode count.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SeasonLink(
  val id: String,
  val title: String?,
  val seasonId: String,
  val numberOfEpisodes: Int,
) : Fragment.Data
