/*
 * Holds the Apollo ObjectType descriptor for GraphQL PageImages. It is built by name with
 * RuntimeHelpers.buildObjectType as a static field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class PageImages {
    companion object {
        @JvmField
        val type: ObjectType = RuntimeHelpers.buildObjectType("PageImages")
    }
}
