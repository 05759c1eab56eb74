package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

// Enum values indicating the type of channel.
enum class ChannelType {
    // A standard channel.
    STANDARD,
    // A virtual channel.
    VIRTUAL,
    // Auto generated constant for unknown enum values
    UNKNOWN__;

    /**
     * Gives the schema string for each constant; a new constant must get a branch here, since the
     * when has no else.
     */
    val rawValue: String
        get() =
                when (this) {
                    STANDARD -> "STANDARD"
                    VIRTUAL -> "VIRTUAL"
                    UNKNOWN__ -> "UNKNOWN__"
                }

    companion object {
        /**
         * Schema values are STANDARD and VIRTUAL only; UNKNOWN__ is left out on purpose as the
         * client-side fallback.
         */
        val type =
                EnumType(
                        name = "ChannelType",
                        values = listOf("STANDARD", "VIRTUAL"),
                )
    }
}
