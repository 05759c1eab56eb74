/*
 * Maps the GraphQL TableauItemTypes enum, which has only SPORT_EVENT; safeValueOf returns
 * UNKNOWN__ for any other raw string, including lowercase "sport_event".
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TableauItemTypes(
    val rawValue: String,
) {
    SPORT_EVENT("SPORT_EVENT"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        fun safeValueOf(rawValue: String): TableauItemTypes = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val `type`: EnumType = EnumType("TableauItemTypes", listOf("SPORT_EVENT"))
    }
}
