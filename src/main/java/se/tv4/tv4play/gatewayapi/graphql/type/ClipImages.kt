/*
 * Apollo descriptor for the GraphQL object type ClipImages, built from its name alone.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** ClipImages Type */
class ClipImages {
    companion object {
        val type =
                ObjectType.Builder(name = "ClipImages").build()
    }
}
