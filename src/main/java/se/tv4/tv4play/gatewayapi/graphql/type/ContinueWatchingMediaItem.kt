/*
 * Defines the GraphQL union ContinueWatchingMediaItem with three member types, the movie, episode
 * and sport-event items, each taken from that type's companion descriptor.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

class ContinueWatchingMediaItem {
    companion object {
        val type =
                UnionType(
                        "ContinueWatchingMediaItem",
                        ContinueWatchingMovieItem.type,
                        ContinueWatchingEpisodeItem.type,
                        ContinueWatchingSportEventItem.type,
                )
    }
}
