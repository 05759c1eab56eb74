/*
 * Fetches end-screen recommendations for a media id and maps the GraphQL result onto one of three
 * domain recommendation types. Errors are handled as elsewhere: an ApolloException is rethrown via
 * toRemoteApiException, and the response is checked with getDataOrThrow. The next-content choice
 * prefers an episode, then an upcoming episode, then the plain list of titles.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.EndScreenApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEndScreenItems
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisode
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUpcomingEpisode
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.gatewayapi.graphql.EndScreenRecommendationsQuery

class EndScreenApiImpl(private val client: ApolloClient) : EndScreenApi {
    override suspend fun fetchEndScreenRecommendations(
        mediaId: String,
        playerSessionId: String?
    ): EndScreenRecommendation? {
        val response = try {
            client.query(EndScreenRecommendationsQuery(mediaId = mediaId))
                .addHttpHeader("x-player-session-id", playerSessionId ?: "")
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        val data = response.getDataOrThrow()
        // The whole call returns null when endScreen or its recommendations are absent, even if
        // nextContent was returned.
        val recommendations = data.endScreen?.recommendations ?: return null
        // When nextContent matches neither the episode type nor the upcoming-episode type, this is
        // null and the fallback below applies.
        val nextContent = data.endScreen?.nextContent?.let { nextContent ->
            nextContent.onEpisode?.let { nextEpisodeRecommendation ->
                EndScreenEpisodeRecommendation(
                    episode = nextEpisodeRecommendation.episode.toEpisode(),
                    recommendedTitles = recommendations.items.toEndScreenItems()
                )
            } ?: nextContent.onUpcomingEpisode?.let { upcomingEpisodeRecommendation ->
                EndScreenUpcomingEpisodeRecommendation(
                    upcomingEpisode = upcomingEpisodeRecommendation.upcomingEpisode.toUpcomingEpisode(),
                    recommendedTitles = recommendations.items.toEndScreenItems()
                )
            }
        }

        // Without next content, fall back to the plain recommendation list when it has items
        return EndScreenRecommendation(
            nextContent = nextContent ?: recommendations.items.takeIf { it.isNotEmpty() }?.let {
                // With an empty items list the result is still non-null, but its nextContent is
                // null.
                EndScreenProgramAssetsRecommendation(recommendedTitles = it.toEndScreenItems())
            }
        )
    }
}
