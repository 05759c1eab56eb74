/*
 * Mirrors the GraphQL MediaPanelCardDisplayRatio enum. The EnumType lists two schema values, and
 * UNKNOWN__ catches anything else.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class MediaPanelCardDisplayRatio(val rawValue: String) {
    LANDSCAPE_16X9("LANDSCAPE_16X9"),
    PORTRAIT_2X3("PORTRAIT_2X3"),
    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * Matches rawValue case-sensitively: "landscape_16x9" yields UNKNOWN__ instead of throwing
         * as valueOf would.
         */
        fun safeValueOf(rawValue: String): MediaPanelCardDisplayRatio = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val type: EnumType = EnumType(
            name = "MediaPanelCardDisplayRatio",
            listOf("LANDSCAPE_16X9", "PORTRAIT_2X3")
        )
    }
}
