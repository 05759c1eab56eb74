/*
 * Apollo descriptor for the GraphQL object type ClipsPanelContent; the builder is given only the
 * type name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** ClipsPanelContent Type */
class ClipsPanelContent {
    companion object {
        val type =
                ObjectType.Builder(
                        name = "ClipsPanelContent",
                ).build()
    }
}
