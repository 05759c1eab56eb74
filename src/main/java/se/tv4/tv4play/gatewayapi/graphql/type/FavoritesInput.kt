/*
 * Holds limit and offset plus an Optional, nullable list of FavoriteType, with value equality,
 * hashing and toString written by hand over exactly these three fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Optional

@StabilityInferred(parameters = 0)
class FavoritesInput(
  public val limit: Int,
  public val offset: Int,
  public val types: Optional<List<FavoriteType>?>,
) {
  /**
   * Folds the fields in with the multiplier 31, so inputs that are equal below always hash alike.
   */
  override fun hashCode(): Int {
    var result = limit.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + types.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FavoritesInput) return false

    if (limit != other.limit) return false
    if (offset != other.offset) return false
    // Compares the Optional wrappers themselves, so an absent list and a present null list can
    // differ.
    if (types != other.types) return false

    return true
  }

  override fun toString(): String = 
      "FavoritesInput(limit=$limit, offset=$offset, types=$types)"
}
