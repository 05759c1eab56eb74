/*
 * Holds an image's required id and source strings as fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Image(
  val id: String,
  val source: String,
) : Fragment.Data
