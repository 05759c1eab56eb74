/*
 * Fetches a fixed-size list of popular media from the GraphQL gateway and maps each entry to a
 * series or movie program asset. Apollo failures are rethrown as remote API exceptions.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMovieImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSeriesImpl
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.gatewayapi.graphql.PopularMediaQuery

internal class RecommendationApiImpl(
    private val apolloClient: ApolloClient,
) : RecommendationApi {
    override suspend fun fetchProgramRecommendations(): List<ProgramAsset> = run {
        val response = try {
            apolloClient
                .query(PopularMediaQuery(POPULAR_STREAMS_INITIAL_LIMIT))
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        // Series mapping is tried before movie mapping. Items that match neither type, or whose
        // nested series or movie is null, are dropped, so the list can be shorter than the
        // requested limit.
        response
            .getDataOrThrow()
            .popularMedia
            .items
            .mapNotNull { item ->
                item.onPopularMediaSeriesItem?.series?.series?.toSeriesImpl()
                    ?: item.onPopularMediaMovieItem?.movie?.movie?.toMovieImpl()
            }
    }

    companion object {
        /**
         * Number of popular items asked for in the single query.
         */
        private const val POPULAR_STREAMS_INITIAL_LIMIT = 10
    }
}
