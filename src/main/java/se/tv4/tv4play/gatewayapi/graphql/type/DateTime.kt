/*
 * Apollo descriptor for the GraphQL object type DateTime, built from its name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DateTime {
    companion object {
        val type =
                ObjectType.Builder(name = "DateTime").build()
    }
}
