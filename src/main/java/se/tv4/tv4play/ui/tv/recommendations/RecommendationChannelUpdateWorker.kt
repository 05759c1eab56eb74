/*
 * A WorkManager coroutine worker that gets its dependencies from the application-wide Koin
 * container; its doWork returns success straight away and never reads the injected updater.
 */
package se.tv4.tv4play.ui.tv.recommendations

import android.content.Context
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

@RequiresApi
class RecommendationChannelUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * This override points inject at GlobalContext, so Koin must be started before updater is
     * first read, because the by inject delegate resolves lazily on first access.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private val updater: RecommendationChannelUpdater by inject()

    override suspend fun doWork(): Result {
        return Result.success()
    }

    companion object
}
