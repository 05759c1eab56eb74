/*
 * Holds profile update fields; isChild must be Present, while yearOfBirth may be left Absent.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.Optional

data class UpdateProfileMutationInput(
  val avatarUrl: String,
  val id: String,
  val isChild: Optional.Present<Boolean?>,
  val name: String,
  val yearOfBirth: Optional<Int?>
)
