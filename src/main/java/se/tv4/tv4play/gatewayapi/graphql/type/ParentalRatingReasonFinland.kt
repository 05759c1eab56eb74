/*
 * Mirrors the GraphQL enum ParentalRatingReasonFinland; each constant's rawValue equals its schema
 * name, and UNKNOWN__ stands in for any unlisted name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ParentalRatingReasonFinland(val rawValue: String) {

    ANXIETY("ANXIETY"),

    DRUGS("DRUGS"),

    LANGUAGE("LANGUAGE"),

    SEX("SEX"),

    VIOLENCE("VIOLENCE"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {

        /**
         * For example, "NUDITY" matches no rawValue, so the scan falls through to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ParentalRatingReasonFinland = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * The schema list holds the five known names only, because UNKNOWN__ exists on the client
         * side alone.
         */
        val type: EnumType = EnumType(
                "ParentalRatingReasonFinland",listOf("ANXIETY","DRUGS","LANGUAGE","SEX","VIOLENCE")
        )
    }
}
