/*
 * Immutable fragment data with five required, non-null profile values.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class UserProfile(
  val id: String,
  val name: String,
  val yearOfBirth: Int,
  val avatarUrl: String,
  val isChild: Boolean
) : Fragment.Data
