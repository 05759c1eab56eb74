/*
 * Builds injectable objects for a Koin container, choosing which one to build by an integer index.
 * Each instance holds one fixed caseIndex, and its invoke selects the matching branch. That branch
 * pulls collaborators from the given Scope with scope.get, sometimes with a qualifier, and returns
 * the constructed object typed as Any. The ParametersHolder argument is never read. Several
 * branches request types that other branches construct, such as the metadata store, download
 * manager and player configuration provider, so building one object can trigger others through the
 * scope.
 */
package se.tv4.tv4play.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import se.tv4.cc3.Options
import se.tv4.cc3.Sender
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.service.offline.manager.DownloadManagerImpl
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.api.storage.impl.MIGRATION_3_4
import se.tv4.tv4play.api.storage.impl.MIGRATION_4_5
import se.tv4.tv4play.api.storage.impl.MIGRATION_5_6
import se.tv4.tv4play.api.storage.impl.MIGRATION_6_7
import se.tv4.tv4play.api.storage.impl.offline.MetaDataStoreImpl
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.clip.ClipsPageUseCase
import se.tv4.tv4play.services.clip.ClipsPageUseCaseImpl
import se.tv4.tv4play.services.endscreen.EndScreenService
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.services.offline.ImageDownloader
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.services.offline.impl.DownloadRestrictionsImpl
import se.tv4.tv4play.services.offline.impl.ImageDownloadUseCaseImpl
import se.tv4.tv4play.services.offline.impl.ImageDownloaderImpl
import se.tv4.tv4play.services.offline.impl.OfflineAnalyticsManagerImpl
import se.tv4.tv4play.services.offline.impl.OfflineProgressServiceImpl
import se.tv4.tv4play.services.offline.impl.OfflineServiceImpl
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.crash.FirebaseCrashAnalytics
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClientImpl
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTrackerImpl
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.config.BasePlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.clips.ClipsPageViewModel
import se.tv4.tv4play.ui.mobile.main.BottomNavigationViewModel
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListViewModel
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.player.config.MobilePlayerConfigurationProvider
import se.tv4.tv4play.ui.mobile.player.endscreen.NextClipViewModel
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.player.config.TVPlayerConfigurationProvider

/**
 * caseIndex is fixed at construction; values 0 through 28 pick a specific branch, and every other
 * Int, negatives included, falls to the final else.
 */
class PlayerDefinitions(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Apart from branch 6, every call constructs a new object; whether that object is reused is up
     * to how the caller registers this function.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) : Any {
        return when(caseIndex) {
            0 -> {
                val crashLogger: CrashLogger = scope.get()
                FirebaseCrashAnalytics(crashLogger)
            }
            1 -> {
                scope.get<TV4BuildConfig>()
                SifoTrackerClientImpl()
            }
            2 -> {
                AdobeAnalyticsProvider()
            }
            3 -> {
                // Only the client id string is passed on, read once here, so the tracker keeps
                // that value rather than the ClientIdentity object.
                val clientId: String = scope.get<ClientIdentity>().clientId()
                val userStore: UserStore = scope.get()
                val buildConfig: TV4BuildConfig = scope.get()
                SnowplowTrackerImpl(clientId, userStore, buildConfig)
            }
            4 -> {
                val userApi: UserApi = scope.get()
                val userStore: UserStore = scope.get()
                val logoutAction: LogoutAction = scope.get()
                TvHubViewModel(userApi, userStore, logoutAction)
            }
            5 -> {
                val pageApi: PageApi = scope.get()
                val panelApi: PanelApi = scope.get()
                val cdpApi: CdpApi = scope.get()
                // A fresh scope on the main dispatcher is created per invocation; it has a plain
                // Job, so a failing child coroutine cancels the whole scope.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                ClipsPageUseCaseImpl(pageApi, panelApi, cdpApi, coroutineScope)
            }
            6 -> {
                // Returns the WorkManager singleton rather than a new object, so every resolution
                // of this branch yields the same shared instance.
                WorkManagerImpl.getInstance(scope.get<Context>())
            }
            7 -> {
                val userStore: UserStore = scope.get()
                val userApi: UserApi = scope.get()
                // The qualifier selects the account-service event bus out of the EventBus
                // definitions; without it, an unqualified EventBus would be resolved instead.
                val eventBus: EventBus = scope.get(BusEventModule.accountServiceBusEventQualifier)
                val messageUseCase: MessagesToShowUseCase = scope.get()
                val loadRemoteConfigAction: LoadRemoteConfigAction = scope.get()
                val logoutAction: LogoutAction = scope.get()
                val connectivityHelper: ConnectivityHelper = scope.get()
                BottomNavigationViewModel(userStore, userApi, eventBus, messageUseCase, loadRemoteConfigAction, logoutAction, connectivityHelper)
            }
            8 -> {
                val userStore: UserStore = scope.get()
                ToolbarViewModel(userStore)
            }
            9 -> {
                val pageApi: PageApi = scope.get()
                val clipsPageUseCase: ClipsPageUseCase = scope.get()
                ClipsPageViewModel(pageApi, clipsPageUseCase)
            }
            10 -> {
                val offlineService: OfflineService = scope.get()
                OfflineViewModel(offlineService)
            }
            11 -> {
                val metadataStore: MetadataStore = scope.get()
                OfflineProgressServiceImpl(metadataStore)
            }
            12 -> {
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                val context: Context = scope.get()
                // The download manager receives the configuration for PlayerMode.OFFLINE and the
                // offline config as they are at the moment this branch runs, not the provider
                // itself.
                val playerConfig: PlayerConfig = configurationProvider.getPlayerConfig(PlayerMode.OFFLINE)
                val offlineConfig: OfflineConfig = configurationProvider.getOfflineConfig()
                DownloadManagerImpl(context, playerConfig, offlineConfig)
            }
            13 -> {
                val remoteConfigCache: RemoteConfigCache = scope.get()
                val context: Context = scope.get()
                // The image download URL is read from the cached remote config once, and the
                // downloader keeps that string; later remote config refreshes don't reach this
                // instance.
                val imageDownloadUrl: String = remoteConfigCache.getConfig().imageDownloadUrl
                ImageDownloaderImpl(context, imageDownloadUrl)
            }
            14 -> {
                // The trailing slash lets file names be appended directly; with a data directory
                // of /data/x the result is /data/x/downloads/images/.
                val imageDirectory = scope.get<Context>().dataDir.absolutePath + "/downloads/images/"
                val imageDownloader: ImageDownloader = scope.get()
                val metadataStore: MetadataStore = scope.get()
                ImageDownloadUseCaseImpl(imageDownloader, metadataStore, imageDirectory)
            }
            15 -> {
                // Migrations chain 3→4→5→6→7, so a stored database at any schema from 3 to 6 is
                // upgraded step by step; an older schema with no path to the current version makes
                // Room throw when the database is opened. allowMainThreadQueries disables Room's
                // main-thread check, so queries issued from the UI thread don't throw.
                val database = Room.databaseBuilder(scope.get<Context>(), AppDatabase::class.java, "tv4db")
                    .addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                    .allowMainThreadQueries()
                    .build()
                val userStore: UserStore = scope.get()
                // The database is built inside this branch and handed only to the metadata store,
                // which together with the user store backs offline metadata.
                MetaDataStoreImpl(database, userStore)
            }
            16 -> {
                val metadataStore: MetadataStore = scope.get()
                val playerSettingsStore: PlayerSettingsStore = scope.get()
                val downloadManager: DownloadManager = scope.get()
                val imageDownloadUseCase: ImageDownloadUseCase = scope.get()
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                // MainScope uses a SupervisorJob on the main dispatcher, so one failed download
                // coroutine does not cancel the others, unlike the plain CoroutineScope used in
                // branches 5, 23 and 26.
                val coroutineScope = MainScope()
                val connectivityHelper: ConnectivityHelper = scope.get()
                OfflineServiceImpl(configurationProvider, downloadManager, metadataStore, imageDownloadUseCase, playerSettingsStore, coroutineScope, connectivityHelper)
            }
            17 -> {
                // The connectivity system service is looked up from the context and cast, then
                // paired with the player settings so the restrictions can check network state
                // against stored settings.
                val connectivityManager = scope.get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val playerSettingsStore: PlayerSettingsStore = scope.get()
                DownloadRestrictionsImpl(playerSettingsStore, connectivityManager)
            }
            18 -> {
                val application: Application = scope.get()
                val analyticsSettingsStore: AnalyticsSettingsStore = scope.get()
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                OfflineAnalyticsManagerImpl(application, analyticsSettingsStore, configurationProvider)
            }
            19 -> {
                val offlineService: OfflineService = scope.get()
                val userStore: UserStore = scope.get()
                DownloadViewModel(offlineService, userStore)
            }
            20 -> {
                val context: Context = scope.get()
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                // Casting is only offered off TV devices and when the sender supports it
                val castProvider: CastProviderImpl? = if (!isTv(context)) {
                    val applicationContext = context.applicationContext
                    // The sender options are built from the application context and the
                    // PlayerActivity class, and Sender.isSupported decides from them whether a
                    // cast provider is created.
                    val options = Options(applicationContext, PlayerActivity::class.java)
                    // The provider gets the original context plus the process-wide lifecycle, so
                    // it follows the app's foreground and background state rather than any single
                    // screen.
                    if (Sender.isSupported(options)) CastProviderImpl(context, lifecycle) else null
                } else {
                    null
                }
                // The holder always exists, even when it wraps null, so consumers can depend on it
                // on every device type.
                CastProviderHolder(castProvider)
            }
            21 -> {
                val context: Context = scope.get()
                // The provider is chosen by device type. TV and mobile receive the same stores,
                // services and version name, and mobile additionally gets the tablet flag. Other
                // branches request the result as PlayerConfigurationProvider.
                val provider: BasePlayerConfigurationProvider = if (isTv(context)) {
                    val buildConfig: TV4BuildConfig = scope.get()
                    val advertisingSettingsStore: AdvertisingSettingsStore = scope.get()
                    val playerSettingsStore: PlayerSettingsStore = scope.get()
                    val authService: AuthService = scope.get()
                    val clientIdentity: ClientIdentity = scope.get()
                    val remoteConfigCache: RemoteConfigCache = scope.get()
                    val engineeringSettingsStore: EngineeringSettingsStore = scope.get()
                    val userStore: UserStore = scope.get()
                    TVPlayerConfigurationProvider(advertisingSettingsStore, playerSettingsStore, authService, clientIdentity, remoteConfigCache, engineeringSettingsStore, userStore, buildConfig.versionName)
                } else {
                    val advertisingSettingsStore: AdvertisingSettingsStore = scope.get()
                    val playerSettingsStore: PlayerSettingsStore = scope.get()
                    val engineeringSettingsStore: EngineeringSettingsStore = scope.get()
                    val authService: AuthService = scope.get()
                    val clientIdentity: ClientIdentity = scope.get()
                    val remoteConfigCache: RemoteConfigCache = scope.get()
                    val userStore: UserStore = scope.get()
                    val buildConfig: TV4BuildConfig = scope.get()
                    val tablet = isTablet(context)
                    MobilePlayerConfigurationProvider(advertisingSettingsStore, playerSettingsStore, engineeringSettingsStore, authService, clientIdentity, remoteConfigCache, userStore, tablet, buildConfig.versionName)
                }
                provider
            }
            22 -> {
                // A model counts as flagged only on a whole-string match that ignores case. For
                // example, a list holding "abc-1" matches Build.MODEL "ABC-1" but not "ABC-12",
                // and an empty list matches nothing.
                val flaggedDeviceModels = scope.get<RemoteConfigCache>().getConfig().flaggedDeviceModels
                val isFlaggedModel = flaggedDeviceModels.any { it.equals(Build.MODEL, ignoreCase = true) }
                // SDK level 29 is Android 10. A device on level 28 therefore gets true here
                // whatever the flagged list says.
                val isBelowAndroid10 = Build.VERSION.SDK_INT < 29
                val playableAssetApi: PlayableAssetApi = scope.get()
                val offlineService: OfflineService = scope.get()
                val authService: AuthService = scope.get()
                val userStore: UserStore = scope.get()
                val channelApi: ChannelApi = scope.get()
                val globalStateService: GlobalStateService = scope.get()
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                // The view model gets its own supervisor scope on the main dispatcher, so its
                // coroutines are independent of the other branches' scopes.
                val coroutineScope = MainScope()
                // Set for devices listed in remote config and for all devices below Android 10
                val isFlaggedDevice = isFlaggedModel || isBelowAndroid10
                val endScreenService: EndScreenService = scope.get()
                val logoutAction: LogoutAction = scope.get()
                val analyticsSettingsStore: AnalyticsSettingsStore = scope.get()
                PlayerViewModel(playableAssetApi, offlineService, authService, userStore, channelApi, globalStateService, configurationProvider, coroutineScope, isFlaggedDevice, endScreenService, logoutAction, analyticsSettingsStore)
            }
            23 -> {
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                // Each card player gets its own main-dispatcher scope and reads its settings from
                // the shared configuration provider.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                CardPlayer(coroutineScope, configurationProvider)
            }
            24 -> {
                NavigatorViewModel()
            }
            25 -> {
                val cdpApi: CdpApi = scope.get()
                PlayerEpisodesViewModel(cdpApi)
            }
            26 -> {
                val configurationProvider: PlayerConfigurationProvider = scope.get()
                // Built the same way as the card player in branch 23, with its own main-dispatcher
                // scope and the shared configuration provider.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                TrailerPlayer(coroutineScope, configurationProvider)
            }
            27 -> {
                // The SavedStateHandle is resolved from the scope like any other dependency, so
                // the clip player view model reads its state from there.
                val savedStateHandle: SavedStateHandle = scope.get()
                ClipPlayerViewModel(savedStateHandle)
            }
            28 -> {
                val savedStateHandle: SavedStateHandle = scope.get()
                // The clip list view model shares the ClipsPageUseCase type with the clips page
                // view model in branch 9, and both resolve it through the scope.
                val clipsPageUseCase: ClipsPageUseCase = scope.get()
                ClipListViewModel(savedStateHandle, clipsPageUseCase)
            }
            else -> {
                // This catch-all handles index 29 and also any out-of-range index, so an
                // unexpected caseIndex still yields a NextClipViewModel instead of failing.
                NextClipViewModel()
            }
        }
    }
}
