/*
 * Fetches the offline download flag with an Apollo GraphQL query and wraps it in
 * OfflineDownloadEnabled.
 */
package se.tv4.tv4play.api.offline.impl

import com.apollographql.apollo3.ApolloClient
import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.domain.model.misc.OfflineDownloadEnabled
import se.tv4.tv4play.gatewayapi.graphql.OfflineDownloadEnabledQuery

class DownloadEnabledApiImpl(
    private val apolloClient: ApolloClient,
) : DownloadEnabledApi {
    override suspend fun fetchDownloadEnabled(): OfflineDownloadEnabled {
        return try {
            val data = apolloClient.query(OfflineDownloadEnabledQuery()).execute()
                .getDataOrThrow()
            // A response without the misc object is raised as a RemoteApiException, which the
            // catch below then logs.
            val misc = data.misc ?: throw RemoteApiException("No misc data found: $data")
            OfflineDownloadEnabled(misc.offlineDownloadEnabled)
        } catch (e: RemoteApiException) {
            // Only RemoteApiException is logged and rethrown unchanged; other exception types pass
            // through without logging.
            e.logRemoteApiException()
            throw e
        }
    }
}
