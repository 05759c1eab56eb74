/*
 * Holds the ObjectType descriptor for GraphQL Mutation. Without @JvmField, Java code reaches it
 * through Mutation.Companion.getType().
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class Mutation {
    companion object {
        val type: ObjectType = RuntimeHelpers.buildObjectType("Mutation")
    }
}
