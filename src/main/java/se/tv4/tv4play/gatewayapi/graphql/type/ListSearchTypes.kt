/*
 * Maps the GraphQL ListSearchTypes enum strings to Kotlin constants. UNKNOWN__ takes any value
 * outside the schema list that the EnumType declares.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ListSearchTypes(val rawValue: String) {
    CLIP("CLIP"),
    MOVIE("MOVIE"),
    PAGE("PAGE"),
    SERIES("SERIES"),
    SPORT_EVENT("SPORT_EVENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "ListSearchTypes",
            listOf("CLIP", "MOVIE", "PAGE", "SERIES", "SPORT_EVENT")
        )

        /**
         * Scans every constant for an exact rawValue match. For example, "EPISODE" matches none
         * and yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ListSearchTypes = values().find { it.rawValue == rawValue } ?:
            UNKNOWN__
    }
}
