/*
 * Apollo descriptor for the GraphQL object type Credit, built from its name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** A Credit type */
class Credit {
    companion object {
        val type = ObjectType.Builder(name = "Credit").build()
    }
}
