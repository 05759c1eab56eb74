/*
 * Mirrors the GraphQL enum PollStatus; rawValue equals each schema name, and names outside ACTIVE,
 * COMPLETE and UPCOMING map to UNKNOWN__.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PollStatus(val rawValue: String) {

    ACTIVE("ACTIVE"),

    COMPLETE("COMPLETE"),

    UPCOMING("UPCOMING"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * The match is exact and case-sensitive, so "active" yields UNKNOWN__, not ACTIVE.
         */
        fun safeValueOf(rawValue: String): PollStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val type: EnumType = EnumType(
                "PollStatus",listOf("ACTIVE","COMPLETE","UPCOMING")
        )
    }
}
