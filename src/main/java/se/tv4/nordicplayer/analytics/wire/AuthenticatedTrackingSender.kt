/*
 * Sends tracking data together with an access token fetched from the provider.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthenticatedTrackingSender(
    val provider: WireAnalyticsProvider,
    val data: WireTrackingData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The token fetch and the send both run on the IO dispatcher, in that order.
        withContext(Dispatchers.IO) {
            // Nothing is sent without an access token.
            provider.fetchAccessToken()?.let { token ->
                provider.api.sendTrackingWithId(data, token)
            }
        }
    }
}
