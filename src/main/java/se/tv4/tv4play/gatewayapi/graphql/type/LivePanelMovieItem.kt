/*
 * Holds the ObjectType descriptor for GraphQL LivePanelMovieItem. It is built by name via
 * RuntimeHelpers.buildObjectType and referenced by the LivePanelItem union.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class LivePanelMovieItem {
    companion object {
        @JvmField
        val type: ObjectType = RuntimeHelpers.buildObjectType("LivePanelMovieItem")
    }
}
