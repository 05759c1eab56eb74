/*
 * Builds the objects behind a set of Koin definitions, one instance per call, choosing what to
 * build from the index fixed at construction. Each definition registered with an instance of this
 * class calls invoke with the resolving Scope and the caller's ParametersHolder. Most branches
 * pull their collaborators from that scope by type, some under a named qualifier, and pass them to
 * a constructor. One branch also reads the Android id, and some reach the Airship singletons
 * directly. The return type is Any, so whoever registers an index has to bind it to the type that
 * branch actually produces.
 */
package se.tv4.tv4play.di

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.callbacks.DateFormatSupplier
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.clientgateway.impl.PageApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PanelApiImpl
import se.tv4.tv4play.api.messages.ServiceMessageServiceImpl
import se.tv4.tv4play.api.messages.ServiceMessagesRestApi
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.di.ImagingModule
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.image.impl.GlideImageLoader
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.message.impl.MessagesToShowUseCaseImpl
import se.tv4.tv4play.services.notification.AirshipInboxService
import se.tv4.tv4play.services.notification.NotificationsInitializer
import se.tv4.tv4play.services.notification.impl.AirshipNotificationSettingsService
import se.tv4.tv4play.services.offline.DownloadEnabledService
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.impl.PollServiceImpl
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.vote.impl.VoteTrackingStateImpl
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.main.MainPresenter
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuViewModel
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterViewModel
import se.tv4.tv4play.ui.mobile.myaccount.settings.AccountSettingsViewModel
import se.tv4.tv4play.ui.mobile.navigation.NavigatorFactory
import se.tv4.tv4play.ui.mobile.page.ContentPageUrlLauncher
import se.tv4.tv4play.ui.mobile.page.MobileContentPageViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationViewModel
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingViewModel
import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoViewModel
import se.tv4.tv4play.ui.tv.mylist.MyListViewModel

/**
 * Koin definition factories; [index] selects which dependency is built.
 */
class ImagingMainDefinitions(
    val index: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call runs exactly one branch and builds a new object from what the scope holds at that
     * moment; nothing is cached here, so whether a result is shared depends on how Koin registered
     * the definition.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            // A plain Int with no lookups; whatever reads it gets this literal.
            0 ->
                2500
            1 -> {
                // Needs an Int registered under imageLoadTimeoutQualifier in the same scope, or
                // resolution fails before the loader is built.
                val timeoutInMs = scope.get<Int>(ImagingModule.imageLoadTimeoutQualifier)
                val remoteConfigCache = scope.get<RemoteConfigCache>()
                // The loader gets the timeout value and the config cache itself, so it can read
                // remote config later rather than a copy taken now.
                GlideImageLoader(timeoutInMs, remoteConfigCache)
            }
            2 -> {
                // The Context is used only to reach the ContentResolver for the Android id lookup
                // below.
                val context = scope.get<Context>()
                val activationService = scope.get<ActivationService>()
                val authApi = scope.get<AuthApi>()
                val setUserAction = scope.get<SetUserAction>()
                // The qualifier picks the account-service bus; an unqualified EventBus lookup
                // would not select this bus.
                val accountServiceEventBus =
                    scope.get<EventBus>(BusEventModule.accountServiceBusEventQualifier)
                // Falls back to a random id when the Android id is missing or blank
                val deviceUUID =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        ?.takeUnless { it.isBlank() }
                        ?: UUID.randomUUID().toString()
                // When the Android id is missing or blank, each view model built here gets a new
                // random id, so the id is not stable across separate constructions.
                ActivationViewModel(
                    activationService,
                    authApi,
                    setUserAction,
                    accountServiceEventBus,
                    deviceUUID,
                    DateFormatSupplier(6)
                )
            }
            // Each branch from here that takes a single argument resolves it inline and passes it
            // straight to the constructor.
            3 ->
                LoginLandingViewModel(scope.get<LandingPageTrailerApi>())
            4 ->
                MainPresenter(scope.get<UserStore>())
            5 ->
                "11.4.0"
            // Unlike index 1, this hands out the value getConfig returns at resolution time, not
            // the cache, so later config changes don't reach objects that already hold it.
            6 ->
                scope.get<RemoteConfigCache>().getConfig()
            // A new TV4BuildConfig wraps the scope's Context on every call.
            7 ->
                TV4BuildConfig(scope.get<Context>())
            8 -> {
                val config = scope.get<UrlConfig>()
                val client = scope.get<OkHttpClient>(HttpClientModule.httpClientQualifier)
                val gson = scope.get<Gson>()
                // A new Retrofit instance is built on each resolution, using the qualified
                // OkHttpClient and the injected Gson. Retrofit rejects a base URL whose path does
                // not end in a slash, so serviceMessagesBaseUrl must keep that form or this branch
                // throws.
                val restApi =
                    Retrofit.Builder()
                        .client(client)
                        .baseUrl(config.serviceMessagesBaseUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
                        .create(ServiceMessagesRestApi::class.java)!!
                // Only the generated ServiceMessagesRestApi reaches the service; the Retrofit
                // builder is not kept.
                ServiceMessageServiceImpl(restApi)
            }
            9 -> {
                val remoteConfigCache = scope.get<RemoteConfigCache>()
                val messagesService = scope.get<ServiceMessagesService>()
                val messageStore = scope.get<MessageStore>()
                // The store is queried once here and only its shared settings are passed on, so
                // the use case never sees the store itself.
                val sharedSettings = scope.get<EngineeringSettingsStore>().getSharedSettings()
                MessagesToShowUseCaseImpl(remoteConfigCache, messagesService, messageStore, sharedSettings)
            }
            10 ->
                MessageBannerViewModel(scope.get<MessagesToShowUseCase>())
            11 -> {
                val store = scope.get<UserStore>()
                val logoutAction = scope.get<LogoutAction>()
                val logoutAllAction = scope.get<LogoutAllAction>()
                val userApi = scope.get<UserApi>()
                val config = scope.get<UrlConfig>()
                val accountServiceEventBus =
                    scope.get<EventBus>(BusEventModule.accountServiceBusEventQualifier)
                // Uses the same qualified account-service bus as index 2, so both view models
                // resolve the bus registered under that one qualifier.
                AccountInfoViewModel(store, logoutAction, logoutAllAction, userApi, config, accountServiceEventBus)
            }
            12 -> {
                val userApi = scope.get<UserApi>()
                val userStore = scope.get<UserStore>()
                val downloadEnabledService = scope.get<DownloadEnabledService>()
                MyAccountMenuViewModel(userStore, userApi, downloadEnabledService)
            }
            13 -> {
                val userStore = scope.get<UserStore>()
                val userApi = scope.get<UserApi>()
                AccountSettingsViewModel(userStore, userApi)
            }
            14 -> {
                val context = scope.get<Context>()
                val userApi = scope.get<UserApi>()
                val authService = scope.get<AuthService>()
                val appUserStore = scope.get<UserStore>()
                val childUserConfigurationApi = scope.get<ChildProfilesConfigurationApi>()
                // isTv is read once at construction and passed as a plain Boolean, so the view
                // model cannot notice a later change in the device check.
                val isTv = context.isTv
                val trackingManager = scope.get<TrackingManager>()
                ManageProfilesViewModel(userApi, authService, appUserStore, childUserConfigurationApi, isTv, trackingManager)
            }
            15 ->
                MyListViewModel(scope.get<UserApi>())
            // A new ScopedNavigatorFactory is built around the current scope on each call.
            16 ->
                ScopedNavigatorFactory(scope, 0)
            17 -> {
                // The caller has to pass an Activity as the first resolution parameter; if it is
                // absent or of another type, resolution fails here.
                val activity: Activity = holder.component1()
                // The navigator comes from whatever NavigatorFactory the scope provides; the
                // non-null assertion throws if createNavigator returns null.
                scope.get<NavigatorFactory>().createNavigator(activity)!!
            }
            18 -> {
                val context = scope.get<Context>()
                val userStore = scope.get<UserStore>()
                val notificationStore = scope.get<NotificationStore>()
                // NotificationManagerCompat is created from the scope's Context instead of being
                // resolved through Koin.
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                // UAirship.shared() expects Airship takeOff to have been called already, and the
                // same holds for the MessageCenter lookups in indexes 19 and 20.
                val airship = UAirship.shared()
                AirshipNotificationSettingsService(userStore, notificationStore, notificationManagerCompat, airship)
            }
            // The service only gets the inbox taken from the MessageCenter singleton when this
            // branch runs.
            19 ->
                AirshipInboxService(MessageCenter.shared().inbox)
            20 -> {
                val airship = UAirship.shared()
                val messageCenter = MessageCenter.shared()
                val trackingManager = scope.get<TrackingManager>()
                NotificationsInitializer(airship, messageCenter, trackingManager)
            }
            21 -> {
                val inboxService = scope.get<AirshipInboxService>()
                val userStore = scope.get<UserStore>()
                NotificationCenterViewModel(userStore, inboxService)
            }
            22 -> {
                val context = scope.get<Context>()
                // The string qualifier must match the name the ApolloClient was registered under;
                // index 25 uses the same one.
                val client = scope.get<ApolloClient>(named("gatewayApiClient"))
                PageApiImpl(client, context.isTv)
            }
            23 ->
                ContentPageUrlLauncher()
            24 -> {
                val context = scope.get<Context>()
                val pageApi = scope.get<PageApi>()
                val panelApi = scope.get<PanelApi>()
                val personalizedMediaApi = scope.get<PersonalizedMediaApi>()
                val favoritesService = scope.get<FavoritesService>()
                val userStore = scope.get<UserStore>()
                val trackingManager = scope.get<TrackingManager>()
                // FavoritesService is looked up twice, and the results fill both the
                // favoritesService and favoritesRepository arguments, so both come from the same
                // binding.
                val favoritesRepository = scope.get<FavoritesService>()
                val globalStateService = scope.get<GlobalStateService>()
                // Alongside the resolved services, it passes a new ContextCallbacks wrapping the
                // scope's Context and a new DateFormatSupplier.
                MobileContentPageViewModel(
                    pageApi,
                    panelApi,
                    personalizedMediaApi,
                    favoritesService,
                    userStore,
                    trackingManager,
                    favoritesRepository,
                    globalStateService,
                    ContextCallbacks(context, 0),
                    DateFormatSupplier(7)
                )
            }
            25 -> {
                val client = scope.get<ApolloClient>(named("gatewayApiClient"))
                PanelApiImpl(client)
            }
            // Needs a PollService registered under the qualifier playerPollService; an unqualified
            // PollService lookup does not satisfy it.
            26 ->
                EliminationAllBudgetSpentViewModel(scope.get<PollService>(named("playerPollService")))
            // Takes no dependencies; each call returns a fresh instance.
            27 ->
                VoteTrackingStateImpl()
            28 -> {
                val pollApi = scope.get<PollApi>()
                val userStore = scope.get<UserStore>()
                val pollStore = scope.get<PollStore>()
                // Dispatchers.IO is passed in directly rather than resolved, so this branch cannot
                // have its dispatcher swapped through the scope.
                PollServiceImpl(pollApi, userStore, pollStore, Dispatchers.IO)
            }
            else -> {
                // Any index not matched above, including negative ones, builds the same
                // PollServiceImpl as index 28.
                val pollApi = scope.get<PollApi>()
                val userStore = scope.get<UserStore>()
                val pollStore = scope.get<PollStore>()
                PollServiceImpl(pollApi, userStore, pollStore, Dispatchers.IO)
            }
        }
    }
}
