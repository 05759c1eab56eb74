/*
 * Fetches the child-profiles setting with one GraphQL query and returns it wrapped in a Result
 * instead of throwing. When the misc section or its configuration is absent, child profiles count
 * as disabled. Coroutine cancellation is rethrown, and any other exception becomes a failed
 * Result.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import kotlin.coroutines.cancellation.CancellationException
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.account.ChildProfilesConfiguration
import se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery
import timber.log.Timber

internal class ChildProfilesConfigurationApiImpl(
    val apolloClient: ApolloClient,
) : ChildProfilesConfigurationApi {
    override suspend fun fetchChildProfilesConfiguration(): Result<ChildProfilesConfiguration> =
        try {
            val response =
                apolloClient.query(ChildProfilesConfigurationQuery()).execute()

            @Suppress("TooGenericExceptionCaught")
            val configurationDto = response.getDataOrThrow().misc?.childProfilesConfiguration
            // Missing data is not treated as an error: it defaults to areChildProfilesEnabled =
            // false.
            val configuration =
                configurationDto?.let {
                    Timber.d("Just fetched userPackage $it")
                    ChildProfilesConfiguration(areChildProfilesEnabled = it.isEnabled)
                } ?: ChildProfilesConfiguration(areChildProfilesEnabled = false)

            Result.success(configuration)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not swallowed by the general
            // catch below.
            throw e
        } catch (e: Exception) {
            // Errors from execute and from getDataOrThrow both end here; the failure carries the
            // exception's cause when one exists, and otherwise the exception after
            // toRemoteApiException.
            Result.failure(e.cause ?: e.toRemoteApiException())
        }
}
