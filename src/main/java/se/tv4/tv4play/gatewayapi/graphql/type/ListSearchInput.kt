/*
 * Holds a query string, paging limit and offset, and a list of ListSearchTypes, with value
 * equality, hashing and toString written by hand over these four fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ListSearchInput(
  public val query: String,
  public val limit: Int,
  public val offset: Int,
  public val types: List<ListSearchTypes>,
) {
  override fun hashCode(): Int {
    // Seeds the hash with the constant true.hashCode(), identical for every instance, then folds
    // in the four fields with multiplier 31.
    var result = true.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + query.hashCode()
    result = 31 * result + types.hashCode()
    return result
  }

  /**
   * includeUpsell=true is fixed text in this string; no such property exists on the class.
   */
  override fun toString(): String = 
      "ListSearchInput(includeUpsell=true, limit=$limit, offset=$offset, query=$query, types=$types)"

  /**
   * Checks only the four constructor fields, matching the ones hashCode folds in.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListSearchInput) return false

    if (limit != other.limit) return false
    if (offset != other.offset) return false
    if (query != other.query) return false
    if (types != other.types) return false

    return true
  }
}
