/*
 * Holds the ObjectType descriptor for GraphQL MediaPanelMovieItem. The MediaPanelItem union
 * references it as one of its two possible types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class MediaPanelMovieItem {
    companion object {
        @JvmField
        val type: ObjectType = RuntimeHelpers.buildObjectType("MediaPanelMovieItem")
    }
}
