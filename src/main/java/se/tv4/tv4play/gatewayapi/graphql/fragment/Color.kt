package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Used to describe a color
 */
data class Color(
  val hex: String,
) : Fragment.Data
