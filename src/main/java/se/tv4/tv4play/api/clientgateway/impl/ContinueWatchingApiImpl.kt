/*
 * Wraps two GraphQL mutations on the continue-watching list behind ContinueWatchingApi, both sent
 * through the shared ApolloClient. An ApolloException is rethrown as the result of
 * toRemoteApiException, and each response passes through getDataOrThrow before any field is read.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.ContinueWatchingApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toContinueWatchingItem
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent.ContinueWatchingItem
import se.tv4.tv4play.gatewayapi.graphql.MarkAsSeenMutation
import se.tv4.tv4play.gatewayapi.graphql.RemoveFromContinueWatchingMutation
import se.tv4.tv4play.gatewayapi.graphql.type.MarkAsSeenInput

class ContinueWatchingApiImpl(private val client: ApolloClient) : ContinueWatchingApi {

    override suspend fun markAsSeen(id: String): ContinueWatchingItem? {
        val response = try {
            client.mutation(MarkAsSeenMutation(MarkAsSeenInput(id = id))).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        val data = response.getDataOrThrow()
        // This is null when the server reports no next entry or no continueWatchingItem on it;
        // otherwise the entry is mapped to the domain item.
        return data.markAsSeen.nextEntry?.continueWatchingItem?.toContinueWatchingItem()
    }

    override suspend fun removeFromContinueWatchingList(entryId: String): Boolean {
        val response = try {
            client.mutation(RemoveFromContinueWatchingMutation(entryId = entryId)).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        // Success means the server echoed back the same entry id; any other id gives false instead
        // of an exception.
        return response.getDataOrThrow().removeFromContinueWatching.continueWatchingEntryId == entryId
    }
}
