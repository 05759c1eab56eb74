/*
 * Apollo descriptor for the GraphQL object type ContinueWatchingMovieItem, also listed as a member
 * of the ContinueWatchingMediaItem union.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ContinueWatchingMovieItem {
    companion object {
        val type =
                ObjectType.Builder(
                        name = "ContinueWatchingMovieItem",
                ).build()
    }
}
