/*
 * Holds a duration as short display text plus whole seconds.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Duration(
  val readableShort: String,
  val seconds: Int
) : Fragment.Data
