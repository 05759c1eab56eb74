/*
 * Apollo descriptor for the GraphQL object type Clip, built from its name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** Clip Type */
class Clip {
    companion object {
        val type = ObjectType.Builder(name = "Clip").build()
    }
}
