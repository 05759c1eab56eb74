/*
 * Builds one object per call, with the integer kind fixed at construction choosing which type to
 * create. invoke switches on kind, takes each collaborator from the given Scope, and passes them
 * to the chosen constructor, returning the result as Any. Most branches just wire dependencies,
 * but branch 8 assembles a full ApolloClient. In that client the HTTP and WebSocket transports
 * share one OkHttpClient and point at the same server URL. The class keeps no state apart from
 * kind, so calls do not depend on each other or on order.
 */
package se.tv4.tv4play.di

import android.content.Context
import app.callbacks.StateSupport
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.a
import org.koin.core.scope.Scope
import se.tv4.tv4play.R
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.ads.AdvertisingSettingsApi
import se.tv4.tv4play.api.ads.impl.AdvertisingSettingsApiImpl
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.clientgateway.impl.CdpApiImpl
import se.tv4.tv4play.api.clientgateway.impl.ChannelApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PanelApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PersonalizedMediaApiImpl
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.featuretoggle.impl.UnleashFeatureToggleCache
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.impl.FirebaseRemoteConfigApi
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigCacheImpl
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapper
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapperImpl
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.logging.FirebaseTokenLoggerImpl
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.AccountModule
import se.tv4.tv4play.di.AdsModule
import se.tv4.tv4play.di.ApolloClientModule
import se.tv4.tv4play.di.BaseTvHubModule
import se.tv4.tv4play.di.BigScreenMenuModule
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.di.CategoriesModule
import se.tv4.tv4play.di.CdpModule
import se.tv4.tv4play.di.ChannelModule
import se.tv4.tv4play.di.ColorModule
import se.tv4.tv4play.di.ConfigurationModule
import se.tv4.tv4play.di.ContextMenuModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.account.MobileLoginAction
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.account.impl.ClearUserActionImpl
import se.tv4.tv4play.services.account.impl.LogoutActionImpl
import se.tv4.tv4play.services.account.impl.LogoutAllActionImpl
import se.tv4.tv4play.services.account.impl.MobileLoginActionImpl
import se.tv4.tv4play.services.account.impl.SetUserActionImpl
import se.tv4.tv4play.services.ads.impl.PollAdvertisingSettingsActionImpl
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.menu.MenuService
import se.tv4.tv4play.services.menu.impl.MenuServiceImpl
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.remoteconfig.impl.LoadRemoteConfigActionImpl
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpClipsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpMoreEpisodesViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpSimilarTitlesViewModel
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.messages.modal.BaseTvHubViewModel
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel

/**
 * kind is read only by the when in invoke: 0 to 28 each select a branch, and every other value,
 * including negatives, falls to the else branch and yields a PersonalizedMediaApiImpl.
 */
class ModuleDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call runs the constructor again, so every call returns a new object rather than one
     * held by this class.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return when (kind) {
            0 -> {
                val module: Module = AccountModule.module
                // The four collaborators are fetched unqualified by type, in the same order as the
                // AccountWebHostViewModel constructor takes them.
                val mobileLoginAction: MobileLoginAction = scope.b(null, MobileLoginAction::class, null)
                val gson: Gson = scope.b(null, Gson::class, null)
                val remoteConfigCache: RemoteConfigCache = scope.b(null, RemoteConfigCache::class, null)
                val clientIdentity: ClientIdentity = scope.b(null, ClientIdentity::class, null)
                AccountWebHostViewModel(mobileLoginAction, gson, remoteConfigCache, clientIdentity)
            }
            1 -> {
                val module: Module = AccountModule.module
                val authApi: AuthApi = scope.b(null, AuthApi::class, null)
                val trackingManager: TrackingManager = scope.b(null, TrackingManager::class, null)
                val clearUserAction: ClearUserAction = scope.b(null, ClearUserAction::class, null)
                // Among the account branches, only the EventBus lookups pass a qualifier; it is
                // the BusEventModule.accountServiceBusEventQualifier that branch 12 also names.
                val eventBus: EventBus<Any> = scope.b(null, EventBus::class, BusEventModule.accountServiceBusEventQualifier)
                val userStore: UserStore = scope.b(null, UserStore::class, null)
                val authService: AuthService = scope.b(null, AuthService::class, null)
                // LogoutActionImpl receives exactly the same six collaborators, in the same order,
                // as LogoutAllActionImpl in branch 2, so a change to one list usually belongs in
                // both.
                LogoutActionImpl(authApi, trackingManager, clearUserAction, eventBus, userStore, authService)
            }
            2 -> {
                val module: Module = AccountModule.module
                val authApi: AuthApi = scope.b(null, AuthApi::class, null)
                val trackingManager: TrackingManager = scope.b(null, TrackingManager::class, null)
                val clearUserAction: ClearUserAction = scope.b(null, ClearUserAction::class, null)
                val eventBus: EventBus<Any> = scope.b(null, EventBus::class, BusEventModule.accountServiceBusEventQualifier)
                val userStore: UserStore = scope.b(null, UserStore::class, null)
                val authService: AuthService = scope.b(null, AuthService::class, null)
                // Differs from branch 1 only in the class constructed.
                LogoutAllActionImpl(authApi, trackingManager, clearUserAction, eventBus, userStore, authService)
            }
            3 -> {
                val module: Module = AccountModule.module
                val authApi: AuthApi = scope.b(null, AuthApi::class, null)
                val setUserAction: SetUserAction = scope.b(null, SetUserAction::class, null)
                val eventBus: EventBus<Any> = scope.b(null, EventBus::class, BusEventModule.accountServiceBusEventQualifier)
                val trackingManager: TrackingManager = scope.b(null, TrackingManager::class, null)
                // MobileLoginActionImpl gets a SetUserAction by type, which sits alongside the
                // SetUserActionImpl built in branch 5.
                MobileLoginActionImpl(authApi, setUserAction, eventBus, trackingManager)
            }
            4 -> {
                val module: Module = AccountModule.module
                val context: Context = scope.b(null, Context::class, null)
                val userStore: UserStore = scope.b(null, UserStore::class, null)
                val notificationSettingsService: NotificationSettingsService = scope.b(null, NotificationSettingsService::class, null)
                val featureToggleCache: FeatureToggleCache = scope.b(null, FeatureToggleCache::class, null)
                val trackingManager: TrackingManager = scope.b(null, TrackingManager::class, null)
                // isTv is evaluated once here, so the Boolean passed in stays fixed for the life
                // of the ClearUserActionImpl.
                val isTvDevice: Boolean = isTv(context)
                ClearUserActionImpl(userStore, notificationSettingsService, featureToggleCache, trackingManager, isTvDevice)
            }
            5 -> {
                val module: Module = AccountModule.module
                val context: Context = scope.b(null, Context::class, null)
                val userStore: UserStore = scope.b(null, UserStore::class, null)
                val notificationSettingsService: NotificationSettingsService = scope.b(null, NotificationSettingsService::class, null)
                val featureToggleCache: FeatureToggleCache = scope.b(null, FeatureToggleCache::class, null)
                val trackingManager: TrackingManager = scope.b(null, TrackingManager::class, null)
                val isTvDevice: Boolean = isTv(context)
                // Takes the same inputs as branch 4, including the device check that is evaluated
                // once at construction.
                SetUserActionImpl(userStore, notificationSettingsService, featureToggleCache, trackingManager, isTvDevice)
            }
            6 -> {
                val module: Module = AdsModule.module
                val context: Context = scope.b(null, Context::class, null)
                // The advertising settings API needs only the Context from the scope.
                AdvertisingSettingsApiImpl(context)
            }
            7 -> {
                val module: Module = AdsModule.module
                val advertisingSettingsApi: AdvertisingSettingsApi = scope.b(null, AdvertisingSettingsApi::class, null)
                val advertisingSettingsStore: AdvertisingSettingsStore = scope.b(null, AdvertisingSettingsStore::class, null)
                // Pairs the advertising API with its store, so the poll action gets both the
                // source and the place results are kept.
                PollAdvertisingSettingsActionImpl(advertisingSettingsApi, advertisingSettingsStore)
            }
            8 -> {
                val module: Module = ApolloClientModule.module
                val context: Context = scope.b(null, Context::class, null)
                val isTvDevice: Boolean = isTv(context)
                // The flag is a string, and it is the inverse of the device check: on a TV
                // isTvDevice is true, giving "false"; on any other device it gives "true".
                val isMultiSinglePanel = if (isTvDevice) "false" else "true"

                // UrlConfig supplies the single server URL that both the HTTP and the WebSocket
                // transports below use.
                val urlConfig: UrlConfig = scope.b(null, UrlConfig::class, null)
                val builder = ApolloClient.Builder()

                var serverUrl = urlConfig.serverUrl
                // builder.e is the value the transport steps below check for null and read as the
                // URL.
                builder.e = serverUrl
                builder.a("feature-toggle-include-sport-in-cw", "true")
                builder.a("feature-toggle-include-sportevents-in-endscreen-recommendations", "true")
                builder.a("feature-toggle-include-multi-single-panel", isMultiSinglePanel)

                // One OkHttpClient, fetched with
                // HttpClientModule.authenticatedHttpClientQualifier, feeds both engines, so HTTP
                // and WebSocket calls share its configuration.
                val okHttpClient: OkHttpClient = scope.b(null, OkHttpClient::class, HttpClientModule.authenticatedHttpClientQualifier)
                builder.f = DefaultHttpEngine(okHttpClient)
                builder.g = DefaultWebSocketEngine(okHttpClient)

                // The HTTP transport can only be built if builder.e is non-null; otherwise the
                // branch throws with the message shown.
                val httpNetworkTransport = if (builder.e == null) throw IllegalStateException("Apollo: 'serverUrl' is required") else {
                    val builder1 = HttpNetworkTransport.Builder()
                    // The URL is copied from builder.e into builder1.a, and the composer is
                    // created from builder1.a.
                    builder1.a = builder.e!!
                    // builder1.b is set only when builder.f is non-null; left null, it is replaced
                    // below by a DefaultHttpEngine over a new OkHttpClient built with two
                    // 60000-millisecond settings.
                    builder.f?.let { builder1.b = it }
                    // Clearing first makes builder1.c an exact copy of builder.c, with nothing
                    // left from before and no duplicated entries.
                    builder1.c.clear()
                    builder1.c.addAll(builder.c)

                    (if (builder1.a != null) DefaultHttpRequestComposer(builder1.a!!) else null)?.let { httpRequestComposer ->
                        HttpNetworkTransport(
                            httpRequestComposer,
                            builder1.b ?: DefaultHttpEngine(OkHttpClient.Builder().c(60000L, TimeUnit.MILLISECONDS).e(60000L, TimeUnit.MILLISECONDS).build()),
                            builder1.c,
                        )
                    }
                } ?: throw IllegalStateException("No HttpRequestComposer found. Use 'httpRequestComposer' or 'serverUrl'")

                // The HTTP step already throws when builder.e is null, so execution reaches this
                // line only with a non-null URL, and the WebSocket branch is the one taken.
                val wsServerUrl = builder.e
                val networkTransport = if (wsServerUrl == null) httpNetworkTransport else {
                    val builder1 = WebSocketNetworkTransport.Builder()
                    // The WebSocket transport is given this empty list, so nothing is added on
                    // that path.
                    val interceptors = ArrayList<Any>()

                    // The same URL string used for HTTP is handed to the WebSocket builder.
                    builder1.a(wsServerUrl)
                    // builder.g holds the WebSocket engine over the shared client; it is copied
                    // only when non-null.
                    builder.g?.let { builder1.b = it }

                    // The value read back as builder1.a must be non-null, otherwise construction
                    // stops with this exception.
                    val serverUrlFactory = builder1.a ?: throw IllegalStateException("No serverUrl specified")

                    // The arguments are the URL factory, the empty list, the engine, 60000L and a
                    // SubscriptionWsProtocol factory; the fallback engine uses a plain
                    // OkHttpClient() rather than the shared one.
                    WebSocketNetworkTransport(
                        serverUrlFactory,
                        interceptors,
                        builder1.b ?: DefaultWebSocketEngine(OkHttpClient()),
                        60000L,
                        SubscriptionWsProtocol.Factory(),
                    )
                }

                // Both transports go in here. builder.b + listOfNotNull(null) adds nothing,
                // because listOfNotNull(null) is an empty list: a list of two items stays at two.
                ApolloClient(
                    httpNetworkTransport,
                    builder.a.a(),
                    networkTransport,
                    builder.b + listOfNotNull(null),
                    builder.d,
                    builder.h,
                )
            }
            9 -> {
                val module: Module = BaseTvHubModule.module

                // BaseTvHubViewModel gets the remote config loader built in branch 25's type, plus
                // message storage and the use case that picks messages.
                val loadRemoteConfigAction: LoadRemoteConfigAction = scope.b(null, LoadRemoteConfigAction::class, null)
                val messageStore: MessageStore = scope.b(null, MessageStore::class, null)
                val messagesToShowUseCase: MessagesToShowUseCase = scope.b(null, MessagesToShowUseCase::class, null)
                BaseTvHubViewModel(loadRemoteConfigAction, messageStore, messagesToShowUseCase)
            }
            10 -> {
                val module: Module = BigScreenMenuModule.module

                // The arguments are positional: Context, TV4BuildConfig and UserStore, in that
                // order.
                MenuServiceImpl(
                    scope.b(null, Context::class, null),
                    scope.b(null, TV4BuildConfig::class, null),
                    scope.b(null, UserStore::class, null)
                )
            }
            11 -> {
                val module: Module = BigScreenMenuModule.module

                // HubMenuViewModel asks for a MenuService by type; branch 10 is the one that
                // constructs a MenuServiceImpl.
                HubMenuViewModel(scope.b(null, MenuService::class, null))
            }
            12 -> {
                val qualifier: StringQualifier = BusEventModule.accountServiceBusEventQualifier

                // Each call wraps a new PublishSubject, which does not replay earlier items to
                // subscribers that join later.
                EventBus<Any>(PublishSubject.create())
            }
            13 -> {
                val module: Module = CategoriesModule.module

                // The date-format supplier is built inline with argument 3 rather than fetched
                // from the scope, so each view model gets its own.
                TVContentPageViewModel(
                    scope.b(null, PageApi::class, null),
                    scope.b(null, PanelApi::class, null),
                    scope.b(null, PersonalizedMediaApi::class, null),
                    scope.b(null, UserStore::class, null),
                    scope.b(null, FavoritesService::class, null),
                    scope.b(null, GlobalStateService::class, null),
                    StateSupport.DateFormatSupplier(3)
                )
            }
            14 -> {
                val module: Module = CategoriesModule.module

                // AllProgramsViewModel needs only the PageApi.
                AllProgramsViewModel(scope.b(null, PageApi::class, null))
            }
            15 -> {
                val module: Module = CdpModule.module

                // The ApolloClient lookup passes a("gatewayApiClient"); branches 16 and 22 and the
                // else branch pass the same argument.
                CdpApiImpl(scope.b(null, ApolloClient::class, a("gatewayApiClient")))
            }
            16 -> {
                val module: Module = CdpModule.module

                PanelApiImpl(scope.b(null, ApolloClient::class, a("gatewayApiClient")))
            }
            17 -> {
                val module: Module = CdpModule.module

                // The mobile CDP view model takes eleven collaborators in this fixed order; only
                // the PollService lookup is qualified, with a("cdpPollService").
                CdpViewModel(
                    scope.b(null, CdpApi::class, null),
                    scope.b(null, PanelApi::class, null),
                    scope.b(null, PollService::class, a("cdpPollService")),
                    scope.b(null, FavoritesService::class, null),
                    scope.b(null, DeviceClass::class, null),
                    scope.b(null, DeviceConfig::class, null),
                    scope.b(null, RemoteConfigCache::class, null),
                    scope.b(null, UserStore::class, null),
                    scope.b(null, PollStore::class, null),
                    scope.b(null, VoteTrackingState::class, null),
                    scope.b(null, TrackingManager::class, null)
                )
            }
            18 -> {
                val module: Module = CdpModule.module

                // This fully qualified CdpViewModel is a different class from the one in branch
                // 17, and it needs only three collaborators.
                se.tv4.tv4play.ui.tv.cdp.CdpViewModel(
                    scope.b(null, CdpApi::class, null),
                    scope.b(null, FavoritesService::class, null),
                    scope.b(null, TrackingManager::class, null)
                )
            }
            19 -> {
                val module: Module = CdpModule.module

                // The episodes view model takes a single CdpApi, as the similar-titles view model
                // in branch 21 does.
                CdpMoreEpisodesViewModel(scope.b(null, CdpApi::class, null))
            }
            20 -> {
                val module: Module = CdpModule.module

                // Clips need both the CDP API and the PanelApi.
                CdpClipsViewModel(
                    scope.b(null, CdpApi::class, null),
                    scope.b(null, PanelApi::class, null)
                )
            }
            21 -> {
                val module: Module = CdpModule.module

                CdpSimilarTitlesViewModel(scope.b(null, CdpApi::class, null))
            }
            22 -> {
                val module: Module = ChannelModule.module

                ChannelApiImpl(scope.b(null, ApolloClient::class, a("gatewayApiClient")))
            }
            23 -> {
                val module: Module = ColorModule.module

                // The color is resolved once when the view model is built, so it holds the int for
                // whatever configuration is current at that moment.
                UIColorViewModel(
                    androidx.core.content.ContextCompat
                        .getColor(
                            scope.b(null, Context::class, null),
                            R.color.interaction_color_standard
                        )
                )
            }
            24 -> {
                val module: Module = ConfigurationModule.module

                // The mapper receives the scope's Gson.
                RemoteConfigMapperImpl(scope.b(null, Gson::class, null))
            }
            25 -> {
                val module: Module = ConfigurationModule.module

                // FirebaseRemoteConfigApi is constructed inline around the scope's
                // RemoteConfigMapper, so each LoadRemoteConfigActionImpl gets its own API object.
                LoadRemoteConfigActionImpl(
                    FirebaseRemoteConfigApi(scope.b(null, RemoteConfigMapper::class, null)),
                    scope.b(null, TV4BuildConfig::class, null),
                    scope.b(null, WritableRemoteConfigCache::class, null),
                    scope.b(null, RemoteConfigStore::class, null),
                    scope.b(null, AppRatingStore::class, null),
                    scope.b(null, AnalyticsSettingsStore::class, null),
                    scope.b(null, PlayerSettingsStore::class, null),
                    StateSupport.DateFormatSupplier(4),
                    CoroutineScope(Dispatchers.Main)
                )
            }
            26 -> {
                val module: Module = ConfigurationModule.module

                // The feature toggle cache gets a new CoroutineScope on Dispatchers.IO on every
                // call, along with the user store and URL config.
                UnleashFeatureToggleCache(
                    scope.b(null, UserStore::class, null),
                    scope.b(null, UrlConfig::class, null),
                    CoroutineScope(Dispatchers.IO),
                )
            }
            27 -> {
                val module: Module = ConfigurationModule.module

                // The cache takes the same RemoteConfigMapper type that the loader in branch 25
                // uses.
                RemoteConfigCacheImpl(
                    scope.b(null, Context::class, null),
                    scope.b(null, RemoteConfigMapper::class, null),
                    scope.b(null, TV4BuildConfig::class, null),
                    scope.b(null, RemoteConfigStore::class, null)
                )
            }
            28 -> {
                val module: Module = ConfigurationModule.module

                // FirebaseTokenLoggerImpl takes no constructor arguments, so nothing is fetched
                // from the scope.
                FirebaseTokenLoggerImpl()
            }
            else -> {
                // Reached for every kind outside 0 to 28.
                val module: Module = ContextMenuModule.module

                // Uses the same ApolloClient lookup as the other gateway APIs.
                PersonalizedMediaApiImpl(scope.b(null, ApolloClient::class, a("gatewayApiClient")))
            }
        }
    }
}
