/*
 * Defines the GraphQL union MediaIndexItem. It resolves to either a MediaIndexSeriesItem or a
 * MediaIndexMovieItem, whose descriptors it references directly.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class MediaIndexItem {
    companion object {
        @JvmField
        val type: UnionType = UnionType(
            name = "MediaIndexItem",
            MediaIndexSeriesItem.type, MediaIndexMovieItem.type
        )
    }
}
