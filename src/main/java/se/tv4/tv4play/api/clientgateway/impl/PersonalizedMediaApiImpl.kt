/*
 * Fetches a series together with its personalized content from the GraphQL gateway through Apollo,
 * turning Apollo failures into remote API exceptions.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSeriesWithPersonalizedContentImpl
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.gatewayapi.graphql.PersonalizedSeriesQuery

internal class PersonalizedMediaApiImpl(
    private val apolloClient: ApolloClient,
) : PersonalizedMediaApi {
    override suspend fun fetchSeriesWithPersonalizedContent(mediaId: String) = run {
        val response = try {
            apolloClient
                .query(PersonalizedSeriesQuery(mediaId))
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        // Each step of the chain is null-safe, so media that is not a series, or a series without
        // personalized content, gives null instead of an error.
        response
            .getDataOrThrow().media?.onSeries?.seriesWithPersonalizedContent?.toSeriesWithPersonalizedContentImpl()
    }
}
