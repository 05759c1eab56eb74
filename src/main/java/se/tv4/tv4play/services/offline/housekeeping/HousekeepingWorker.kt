/*
 * Runs offline housekeeping as a WorkManager coroutine job: doWork calls
 * OfflineService.runHousekeeping once and returns success, or logs any Exception and returns
 * failure, which WorkManager does not retry.
 */
package se.tv4.tv4play.services.offline.housekeeping

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import se.tv4.tv4play.services.offline.OfflineService
import timber.log.Timber

@StabilityInferred(parameters = 0)
class HousekeepingWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved from Koin on first access, inside doWork.
     */
    private val offlineService by inject<OfflineService>()

    override suspend fun doWork(): Result = try {
        offlineService.runHousekeeping()
        Result.success()
    } catch (e: Exception) {
        Timber.e(e, "Offline hosekeeping job has failed")
        Result.failure()
    }

    companion object {
        const val TAG = "HousekeepingWorker"
    }
}
