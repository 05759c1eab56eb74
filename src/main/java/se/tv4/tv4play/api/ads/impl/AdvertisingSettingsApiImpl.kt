/*
 * Reads the device advertising ID and limit-ad-tracking flag by running the blocking Play services
 * lookup on a new thread. The outcome, either the settings or a converted error, is passed back to
 * the suspended caller.
 */
package se.tv4.tv4play.api.ads.impl

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import se.tv4.tv4play.api.ads.AdvertisingSettingsApi
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.config.AdvertisingSettings

class AdvertisingSettingsApiImpl(context: Context) : AdvertisingSettingsApi {
    private val appContext: Context = context.applicationContext

    /**
     * Each call starts its own thread and resumes the coroutine with the settings on success or
     * with a converted error otherwise.
     */
    override suspend fun fetchAdSettings(): AdvertisingSettings = suspendCoroutine { cont ->
        thread {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)

                // A missing ID counts as a failure and takes the same error path as a failed
                // lookup.
                val adId = adInfo.id
                    ?: throw Exception("id was null AdvertisingIdInfo")

                val limitAdTracking = adInfo.isLimitAdTrackingEnabled

                cont.resume(
                    AdvertisingSettings(
                        advertisingId = adId,
                        isLimitAdTrackingEnabled = limitAdTracking
                    )
                )
            } catch (error: Exception) {
                // Any exception, including the null-ID case, is wrapped by toRemoteApiException
                // before it reaches the caller.
                cont.resumeWithException(error.toRemoteApiException())
            }
        }
    }
}
