/*
 * Maps the GraphQL enum FavoriteType to Kotlin constants, each keeping its schema name in
 * rawValue.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FavoriteType(val rawValue: kotlin.String) {
  CLIP("CLIP"),

  EPISODE("EPISODE"),

  MOVIE("MOVIE"),

  SERIES("SERIES"),

  /**
   * UNKNOWN__ is not a schema value, so the four-name EnumType list below omits it.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("FavoriteType", listOf("CLIP", "EPISODE", "MOVIE", "SERIES"))
  }
}
