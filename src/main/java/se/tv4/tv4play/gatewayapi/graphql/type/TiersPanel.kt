/*
 * Exposes the GraphQL object type for TiersPanel, built once through RuntimeHelpers.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

import app.graphql.selection.RuntimeHelpers

class TiersPanel {
    companion object {
        val type: ObjectType = RuntimeHelpers.buildObjectType("TiersPanel")
    }
}
