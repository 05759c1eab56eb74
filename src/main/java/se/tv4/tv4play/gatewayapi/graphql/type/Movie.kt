/*
 * Exposes the Apollo ObjectType for GraphQL Movie. The MediaByMetadataId union also references it
 * as one of its possible types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class Movie {
    companion object {
        @JvmField
        val type: ObjectType = RuntimeHelpers.buildObjectType("Movie")
    }
}
