/*
 * Mirrors the GraphQL enum SearchHistoryType, which the two search history input classes hold;
 * rawValue equals each schema name, and UNKNOWN__ catches unlisted names.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SearchHistoryType(val rawValue: String) {

    CLIP("CLIP"),

    MOVIE("MOVIE"),

    PAGE("PAGE"),

    SERIES("SERIES"),

    SPORT_EVENT("SPORT_EVENT"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * For example, "EPISODE" matches none of the five names, so the scan returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SearchHistoryType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * The schema list leaves out UNKNOWN__, which exists only in this client enum.
         */
        val type: EnumType = EnumType(
                "SearchHistoryType",listOf("CLIP","MOVIE","PAGE","SERIES","SPORT_EVENT")
        )
    }
}
