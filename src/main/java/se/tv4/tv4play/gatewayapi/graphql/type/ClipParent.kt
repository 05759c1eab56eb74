/*
 * Defines the GraphQL union ClipParent with two member types, the series-link and movie-link
 * descriptors, listed in that order.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

class ClipParent {
    companion object {
        val type =
                UnionType(
                        "ClipParent",
                        ClipParentSeriesLink.type,
                        ClipParentMovieLink.type,
                )
    }
}
