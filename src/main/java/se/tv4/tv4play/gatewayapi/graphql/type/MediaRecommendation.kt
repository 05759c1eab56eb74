/*
 * Defines the GraphQL union MediaRecommendation. Its three possible types are the
 * RecommendedSeries, RecommendedMovie and RecommendedClip object types, each read from its
 * companion.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class MediaRecommendation {
    companion object {
        @JvmField
        val type: UnionType = UnionType(
            name = "MediaRecommendation",
            RecommendedSeries.type, RecommendedMovie.type, RecommendedClip.type
        )
    }
}
