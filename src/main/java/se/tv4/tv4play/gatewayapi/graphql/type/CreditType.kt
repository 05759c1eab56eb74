package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

// An enum indicating the type of person credited.
enum class CreditType {
    // The person acted in the show.
    ACTOR,
    // The person is a commentator
    COMMENTATOR,
    // The person directed the show.
    DIRECTOR,
    // The person hosted the show.
    HOST,
    // Auto generated constant for unknown enum values
    UNKNOWN__;

    /**
     * Returns the schema spelling per constant; the when is exhaustive, so adding a constant
     * without a branch fails to compile.
     */
    val rawValue: String
        get() =
                when (this) {
                    ACTOR -> "ACTOR"
                    COMMENTATOR -> "COMMENTATOR"
                    DIRECTOR -> "DIRECTOR"
                    HOST -> "HOST"
                    UNKNOWN__ -> "UNKNOWN__"
                }

    companion object {
        /**
         * Lists the four schema values; UNKNOWN__ is absent because it only stands for values this
         * client does not know.
         */
        val type =
                EnumType(
                        name = "CreditType",
                        values = listOf("ACTOR", "COMMENTATOR", "DIRECTOR", "HOST"),
                )
    }
}
