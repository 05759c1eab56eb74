/*
 * Lazily builds and keeps one process-wide set of Media3 download objects: a database provider, an
 * on-disk cache and a download manager. Each getter is synchronized on the object, so concurrent
 * first calls create only one instance. getDownloadManager calls getDownloadCache, which calls
 * getDatabaseProvider, so the manager and the cache share the same database, and the getters may
 * be called in any order. getPeriodTrackSequence is a separate helper that lists the track
 * languages of a prepared DownloadHelper.
 */
package se.tv4.nordicplayer.service.offline.provider

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import java.io.File
import java.util.concurrent.Executors

@OptIn(UnstableApi::class) // ExoPlayer downloads is @UnstableApi
object DownloadProvider {
    private lateinit var downloadManager: DownloadManager
    private lateinit var databaseProvider: StandaloneDatabaseProvider
    private var downloadNotificationHelper: DownloadNotificationHelper? = null
    private lateinit var downloadCache: SimpleCache
    /**
     * Six threads that the download manager uses to run download tasks, so up to six can run in
     * parallel.
     */
    private val executor = Executors.newFixedThreadPool(6)

    @Synchronized
    fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (!::databaseProvider.isInitialized) {
            // Uses the application context so that the long-lived singleton does not keep an
            // Activity alive.
            databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
        }
        return databaseProvider
    }

    @Synchronized
    fun getDownloadCache(context: Context): Cache {
        if (!::downloadCache.isInitialized) {
            // getExternalFilesDir returns null when external storage is unavailable, so the cache
            // falls back to internal storage. The directory picked on the first call is kept for
            // the life of the process.
            val downloadDirectory = context.getExternalFilesDir(null) ?: context.filesDir
            File(downloadDirectory, "downloads").apply {
                // NoOpCacheEvictor never evicts, so downloaded media stays on disk until it is
                // removed explicitly.
                downloadCache = SimpleCache(this, NoOpCacheEvictor(), getDatabaseProvider(context))
            }
        }
        return downloadCache
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        if (!::downloadManager.isInitialized) {
            DefaultHttpDataSource.Factory()
                .apply {
                    // Inside apply, this is the HTTP data source factory with default settings,
                    // and the manager uses it to fetch media.
                    downloadManager = DownloadManager(
                        context,
                        getDatabaseProvider(context),
                        getDownloadCache(context),
                        this,
                        executor
                    )
                }
        }
        return downloadManager
    }

    /**
     * The languages of every track of the given type in every period of the prepared helper;
     * tracks without a language are skipped.
     */
    fun getPeriodTrackSequence(helper: DownloadHelper, trackType: Int): Sequence<String> =
        (0 until helper.periodCount).asSequence()
            .flatMap { periodIndex -> helper.getTracks(periodIndex).groups.asSequence() }
            .filter { group -> group.type == trackType }
            .flatMap { group -> (0 until group.length).asSequence().mapNotNull { group.getTrackFormat(it).language } }
}
