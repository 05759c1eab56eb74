/*
 * Pairs an id with a FavoriteType; as a data class it compares by both.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FavoriteMutationInput(
  val id: String,
  val type: FavoriteType,
)
