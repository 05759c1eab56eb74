/*
 * Sends tracking data through the provider's API with no access token.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnonymousTrackingSender(
    val provider: WireAnalyticsProvider,
    val data: WireTrackingData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the send on the IO dispatcher whatever scope is passed; its exceptions reach the
        // caller.
        withContext(Dispatchers.IO) {
            provider.api.sendTracking(data)
        }
    }
}
