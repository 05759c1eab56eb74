/*
 * Maps the GraphQL ServiceMessageLevel enum; safeValueOf needs an exact rawValue match, so
 * "severe" yields UNKNOWN__, which the schema EnumType leaves out of its list.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ServiceMessageLevel(
    val rawValue: String,
) {
    SEVERE("SEVERE"),
    WARNING("WARNING"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        fun safeValueOf(rawValue: String): ServiceMessageLevel = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val `type`: EnumType = EnumType("ServiceMessageLevel", listOf("SEVERE", "WARNING"))
    }
}
