/*
 * Keeps the stored advertising ID and limit-ad-tracking flag in step with the remote API by
 * fetching them in a loop until the calling coroutine is cancelled.
 */
package se.tv4.tv4play.services.ads.impl

import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

import se.tv4.tv4play.api.ads.AdvertisingSettingsApi
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.ads.PollAdvertisingSettingsAction

import timber.log.Timber

class PollAdvertisingSettingsActionImpl(
    private val api: AdvertisingSettingsApi,
    private val store: AdvertisingSettingsStore,
) : PollAdvertisingSettingsAction {

    override suspend fun startPollAdSettings() {
        // Cancellation is checked on each round, and delay also throws on cancellation, so the
        // loop ends either way.
        while (currentCoroutineContext().isActive) {
            try {
                val settings = api.fetchAdSettings()
                store.advertisingId = settings.advertisingId
                store.isLimitAdTrackingEnabled = settings.isLimitAdTrackingEnabled
                Timber.d("Updated to new advertising settings %s", settings)
            } catch (e: RemoteApiException) {
                Timber.e(e, "Error fetching advertising settings")
            }

            // Runs after both success and failure, so fetches are spaced at least 15 minutes
            // apart.
            delay(POLL_INTERVAL_MS)
        }
    }

    companion object {
        // 15 minutes
        private const val POLL_INTERVAL_MS = 900_000L
    }
}
