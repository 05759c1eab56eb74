/*
 * Holds an Apollo descriptor for the GraphQL object type Access, built from its name only.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Access {
    companion object {
        val type =
                ObjectType.Builder(
                        name = "Access",
                ).build()
    }
}
