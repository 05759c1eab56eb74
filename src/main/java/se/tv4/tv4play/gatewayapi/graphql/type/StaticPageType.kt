/*
 * Maps the GraphQL StaticPageType enum; safeValueOf scans values() for an exact rawValue match, so
 * "TV_TABLE" gives TV_TABLE but "tv_table" gives UNKNOWN__, while the EnumType lists only the five
 * schema values.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class StaticPageType(
    val rawValue: String,
) {
    ALPHABETICAL("ALPHABETICAL"),
    CLIPS("CLIPS"),
    MOST_VIEWED("MOST_VIEWED"),
    NEWS_PAGE("NEWS_PAGE"),
    TV_TABLE("TV_TABLE"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        fun safeValueOf(rawValue: String): StaticPageType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val `type`: EnumType = EnumType("StaticPageType",
                listOf("ALPHABETICAL", "CLIPS", "MOST_VIEWED", "NEWS_PAGE", "TV_TABLE"))
    }
}
