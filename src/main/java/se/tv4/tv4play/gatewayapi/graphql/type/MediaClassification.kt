/*
 * Mirrors the GraphQL MediaClassification enum. Its EnumType declares three schema values, so
 * UNKNOWN__ exists only on the Kotlin side.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class MediaClassification(val rawValue: String) {
    CURRENT_AFFAIRS("CURRENT_AFFAIRS"),
    DEFAULT("DEFAULT"),
    NEWS("NEWS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "MediaClassification",
            listOf("CURRENT_AFFAIRS", "DEFAULT", "NEWS")
        )
    }
}
