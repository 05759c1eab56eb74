/*
 * Holds a panel link reduced to its id and title.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ContinueWatchingPanelLink(
  val id: String,
  val title: String
) : Fragment.Data
