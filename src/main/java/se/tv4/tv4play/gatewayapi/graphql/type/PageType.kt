/*
 * Mirrors the GraphQL enum PageType as a Kotlin enum whose rawValue matches each schema name;
 * UNKNOWN__ absorbs any name this client does not list.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PageType(val rawValue: String) {

    CLIP_PAGE("CLIP_PAGE"),

    REGULAR_PAGE("REGULAR_PAGE"),

    SPORT_PAGE("SPORT_PAGE"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * Scans every constant in order, so "LIVE_PAGE" matches nothing and yields UNKNOWN__
         * instead of throwing.
         */
        fun safeValueOf(rawValue: String): PageType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val type: EnumType = EnumType(
                "PageType",listOf("CLIP_PAGE","REGULAR_PAGE","SPORT_PAGE")
        )
    }
}
