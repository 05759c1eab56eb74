/*
 * Maps the GraphQL SortOrder enum; safeValueOf matches rawValue case-sensitively, so "asc" yields
 * UNKNOWN__, and the schema EnumType lists only ASC and DESC.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SortOrder(
    val rawValue: String,
) {
    ASC("ASC"),
    DESC("DESC"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        fun safeValueOf(rawValue: String): SortOrder = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val `type`: EnumType = EnumType("SortOrder", listOf("ASC", "DESC"))
    }
}
