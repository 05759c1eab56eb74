/*
 * Apollo descriptor for the GraphQL object type Duration, built from its name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Duration {
    companion object {
        val type =
                ObjectType.Builder(name = "Duration").build()
    }
}
