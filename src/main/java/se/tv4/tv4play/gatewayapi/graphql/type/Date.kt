/*
 * Declares the GraphQL custom scalar Date and maps it to the Kotlin type kotlin.Any.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class Date {
    companion object {
        val type =
                CustomScalarType(
                        "Date",
                        "kotlin.Any",
                )
    }
}
