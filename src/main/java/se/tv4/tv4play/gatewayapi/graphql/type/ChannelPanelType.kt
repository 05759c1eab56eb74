package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

// Enum values indicating the type of a ChannelPanel.
enum class ChannelPanelType {
    EPG,
    SIMPLE,
    // Auto generated constant for unknown enum values
    UNKNOWN__;

    /**
     * Maps each constant to its schema name; UNKNOWN__ yields its own name, which the schema does
     * not list.
     */
    val rawValue: String
        get() =
                when (this) {
                    EPG -> "EPG"
                    SIMPLE -> "SIMPLE"
                    UNKNOWN__ -> "UNKNOWN__"
                }

    companion object {
        /**
         * Lists only EPG and SIMPLE, so UNKNOWN__ stays a client-side fallback and not a schema
         * value.
         */
        val type =
                EnumType(
                        name = "ChannelPanelType",
                        values = listOf("EPG", "SIMPLE"),
                )
    }
}
