/*
 * Wires the offline download feature into Koin. It provides singletons for the download manager,
 * image downloading, metadata storage on a Room database, download restrictions, progress and
 * analytics, plus two view models. Koin runs each definition body only when the type is first
 * requested, so the player configuration provider and the remote config cache must be resolvable
 * in the container by then. OfflineServiceImpl receives its own MainScope, which lives as long as
 * that singleton does.
 */
package se.tv4.tv4play.di.activities

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import kotlinx.coroutines.MainScope
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.service.offline.manager.DownloadManagerImpl
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.api.storage.impl.MIGRATION_3_4
import se.tv4.tv4play.api.storage.impl.MIGRATION_4_5
import se.tv4.tv4play.api.storage.impl.MIGRATION_5_6
import se.tv4.tv4play.api.storage.impl.MIGRATION_6_7
import se.tv4.tv4play.api.storage.impl.offline.MetaDataStoreImpl
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.services.offline.DownloadRestrictions
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.services.offline.ImageDownloader
import se.tv4.tv4play.services.offline.OfflineAnalyticsManager
import se.tv4.tv4play.services.offline.OfflineProgressService
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.services.offline.impl.DownloadRestrictionsImpl
import se.tv4.tv4play.services.offline.impl.ImageDownloadUseCaseImpl
import se.tv4.tv4play.services.offline.impl.ImageDownloaderImpl
import se.tv4.tv4play.services.offline.impl.OfflineAnalyticsManagerImpl
import se.tv4.tv4play.services.offline.impl.OfflineProgressServiceImpl
import se.tv4.tv4play.services.offline.impl.OfflineServiceImpl
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider

object OfflineModule {
    val module = module {
        single<OfflineProgressService> { OfflineProgressServiceImpl(get()) }
        single<DownloadManager> {
            // The download manager takes the configuration for PlayerMode.OFFLINE and the
            // provider's separate offline config, so it follows whichever TV or mobile provider
            // PlayerModule chose for the device.
            val configurationProvider = get<PlayerConfigurationProvider>()
            DownloadManagerImpl(
                get(),
                configurationProvider.getPlayerConfig(PlayerMode.OFFLINE),
                configurationProvider.offlineConfig,
            )
        }
        // The image API URL is read from the remote config once, when this singleton is first
        // built, and passed on as a plain string. Later config changes do not reach the existing
        // instance.
        single<ImageDownloader> { ImageDownloaderImpl(get(), get<RemoteConfigCache>().getConfig().imageApiUrl) }
        single<ImageDownloadUseCase> {
            // Images go under the app's private data directory, in a downloads/images/ path that
            // ends with a slash.
            ImageDownloadUseCaseImpl(get(), get(), get<Context>().dataDir.absolutePath + "/downloads/images/")
        }
        single<MetadataStore> {
            // Room opens the file tv4db and upgrades it from schema version 3 through 7 with the
            // listed migrations. If an existing file is at a version with no migration path, Room
            // fails when it opens the file. Because of allowMainThreadQueries, Room does not throw
            // when a query runs on the main thread.
            val database = Room.databaseBuilder(get(), AppDatabase::class.java, "tv4db")
                .addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                .allowMainThreadQueries()
                .build()
            MetaDataStoreImpl(database, get())
        }
        single<OfflineService> { OfflineServiceImpl(get(), get(), get(), get(), get(), MainScope(), get()) }
        single<DownloadRestrictions> {
            // DownloadRestrictionsImpl receives the system ConnectivityManager, fetched and cast
            // here, alongside one injected dependency.
            DownloadRestrictionsImpl(get(), get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
        single<OfflineAnalyticsManager> { OfflineAnalyticsManagerImpl(get(), get(), get()) }
        // Unlike the singletons above, the two view models are created anew for each request.
        viewModel { DownloadViewModel(get(), get()) }
        viewModel { OfflineViewModel(get()) }
    }
}
