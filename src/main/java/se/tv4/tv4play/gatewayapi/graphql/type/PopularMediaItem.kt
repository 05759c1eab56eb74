/*
 * Declares the GraphQL union "PopularMediaItem" as a shared UnionType with the members
 * PopularMediaSeriesItem and PopularMediaMovieItem.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class PopularMediaItem {

    companion object {
        val type = UnionType("PopularMediaItem",PopularMediaSeriesItem.type,PopularMediaMovieItem.type)
    }
}
