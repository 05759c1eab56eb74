/*
 * Defines the GraphQL union EndScreenMediaRecommendation with four member types, the recommended
 * series, movie, sport event and episode, each taken from that type's companion descriptor.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

class EndScreenMediaRecommendation {
    companion object {
        val type =
                UnionType(
                        "EndScreenMediaRecommendation",
                        EndScreenRecommendedSeries.type,
                        EndScreenRecommendedMovie.type,
                        EndScreenRecommendedSportEvent.type,
                        EndScreenRecommendedEpisode.type,
                )
    }
}
