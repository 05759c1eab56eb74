/*
 * Maps the GraphQL enum EpgItemType to Kotlin constants, each keeping its schema name in rawValue.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class EpgItemType(val rawValue: kotlin.String) {
  LIVE("LIVE"),

  RECORDED("RECORDED"),

  /**
   * UNKNOWN__ has no schema counterpart, so the EnumType value list below leaves it out.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("EpgItemType", listOf("LIVE", "RECORDED"))
  }
}
