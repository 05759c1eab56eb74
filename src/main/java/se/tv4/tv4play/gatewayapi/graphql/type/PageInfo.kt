/*
 * Exposes the ObjectType descriptor for the GraphQL type PageInfo. It is created once by name
 * through RuntimeHelpers.buildObjectType.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class PageInfo {
    companion object {
        @JvmField
        val type: ObjectType = RuntimeHelpers.buildObjectType("PageInfo")
    }
}
