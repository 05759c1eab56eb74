/*
 * Holds an Apollo descriptor for the GraphQL object type Actor, name only.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Actor {
    companion object {
        val type =
                ObjectType.Builder(name = "Actor").build()
    }
}
