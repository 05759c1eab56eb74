/*
 * Holds the single package name that the fragment's response adapter reads.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class UserPackage(
  val name: String
) : Fragment.Data
