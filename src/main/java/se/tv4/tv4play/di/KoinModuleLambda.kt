/*
 * Acts as one Kotlin function object whose behaviour depends on the integer it was built with. Ids
 * 0 to 3 convert a single input value: a Device, a String, a TrackGroupArray or a TrackGroup.
 * Every other id treats its argument as a Koin Module and registers a fixed group of definitions
 * on it. Each registration gets its construction logic from a ModuleDefinitions or
 * ModuleDefinitionFactory object built with its own index, so an id here and an index there
 * together decide what gets built. The object keeps no state beyond classId, so one instance can
 * be invoked any number of times.
 */
package se.tv4.tv4play.di

import androidx.compose.ui.text.font.FontFamily
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray
import se.tv4.tv4play.services.reno.CallbackDispatcher
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import se.tv4.cc3.Sender
import se.tv4.cc3.dto.Device
import se.tv4.tv4play.api.ads.AdvertisingSettingsApi
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.ContinueWatchingApi
import se.tv4.tv4play.api.clientgateway.EndScreenApi
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi
import se.tv4.tv4play.api.deeplink.impl.DeepLinkTransformRestApi
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapper
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsTree
import se.tv4.tv4play.app.logging.FirebaseTokenLogger
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.di.GsonModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.account.MobileLoginAction
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.ads.PollAdvertisingSettingsAction
import se.tv4.tv4play.services.deeplink.DeepLinkService
import se.tv4.tv4play.services.endscreen.EndScreenService
import se.tv4.tv4play.services.fallback.FallbackService
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.menu.MenuService
import se.tv4.tv4play.services.offline.DownloadEnabledService
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesViewModel
import se.tv4.tv4play.ui.mobile.engineering.EngineeringViewModel
import se.tv4.tv4play.ui.mobile.engineering.graphcall.EngineeringGraphCallLogService
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpClipsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpMoreEpisodesViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpSimilarTitlesViewModel
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuViewModel
import se.tv4.tv4play.ui.tv.fallback.FallbackViewModel
import se.tv4.tv4play.ui.tv.globalsearch.GlobalSearchUriReader
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.messages.modal.BaseTvHubViewModel
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel

/**
 * Several function bodies behind one class; [classId] picks the body: value mappers (0-3)
 * and Koin module declarations (4 and up).
 */
class KoinModuleLambda(@JvmField val classId: Int) : Function1<Any?, Any?> {

    /**
     * The generic part of every "as Definition<T>" cast below cannot be checked at runtime, so a
     * definition that builds the wrong type fails only when the resolved instance is used, not at
     * registration.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Dispatch is purely on classId: ids 0 to 28 have their own branch, and any other value,
        // including negative ones, falls to the else branch. Every branch casts obj without
        // checking it first, so an argument of the wrong type throws ClassCastException, and a
        // null throws NullPointerException.
        when (classId) {
            0 -> return Sender.describeDevice(obj as Device)
            // The input is returned with a plus sign in front and nothing else changed; for
            // example "abc" becomes "+abc", and an empty string becomes "+".
            1 -> return "+" + (obj as String)
            2 -> {
                val array = obj as TrackGroupArray
                // Builds a lazy sequence over the indices 0 until the group count; for length 3
                // that is 0, 1, 2. A single CallbackDispatcher instance is the mapping function
                // for every index, and it runs only as the caller consumes the sequence. A length
                // of 0 gives an empty sequence.
                return (0 until array.length).asSequence().map(CallbackDispatcher(array, 3))
            }
            3 -> {
                val group = obj as TrackGroup
                // Same pattern as the branch above, but mapNotNull drops any index whose mapping
                // yields null. The resulting sequence can therefore be shorter than group.length.
                return (0 until group.length).asSequence().mapNotNull(CallbackDispatcher(group, 6))
            }
            4 -> {
                val module = obj as Module
                // Koin's factory builds a new view model on every request, while single keeps one
                // shared instance for each of the actions below. Each definition object's index
                // must stay paired with the type it is registered under.
                module.factory<AccountWebHostViewModel>(definition = ModuleDefinitions(0) as Definition<AccountWebHostViewModel>)
                module.single<LogoutAction>(definition = ModuleDefinitions(1) as Definition<LogoutAction>)
                module.single<LogoutAllAction>(definition = ModuleDefinitions(2) as Definition<LogoutAllAction>)
                module.single<MobileLoginAction>(definition = ModuleDefinitions(3) as Definition<MobileLoginAction>)
                module.single<ClearUserAction>(definition = ModuleDefinitions(4) as Definition<ClearUserAction>)
                module.single<SetUserAction>(definition = ModuleDefinitions(5) as Definition<SetUserAction>)
                return Unit
            }
            5 -> {
                val module = obj as Module
                // Both registrations are singletons, so every consumer of the API and of the
                // polling action shares one instance.
                module.single<AdvertisingSettingsApi>(definition = ModuleDefinitions(6) as Definition<AdvertisingSettingsApi>)
                module.single<PollAdvertisingSettingsAction>(definition = ModuleDefinitions(7) as Definition<PollAdvertisingSettingsAction>)
                return Unit
            }
            6 -> {
                val module = obj as Module
                // The client is registered only under this qualifier, so consumers must ask for
                // ApolloClient with the same named("gatewayApiClient") qualifier; an unqualified
                // lookup does not resolve to it.
                val qualifier = named("gatewayApiClient")
                module.single<ApolloClient>(qualifier, definition = ModuleDefinitions(8) as Definition<ApolloClient>)
                return Unit
            }
            7 -> {
                val module = obj as Module
                // A factory, so each screen that asks for this view model gets its own instance.
                module.factory<BaseTvHubViewModel>(definition = ModuleDefinitions(9) as Definition<BaseTvHubViewModel>)
                return Unit
            }
            8 -> {
                val module = obj as Module
                // MenuService is one shared instance, while each HubMenuViewModel request gets a
                // fresh instance built from index 11.
                module.single<MenuService>(definition = ModuleDefinitions(10) as Definition<MenuService>)
                module.factory<HubMenuViewModel>(definition = ModuleDefinitions(11) as Definition<HubMenuViewModel>)
                return Unit
            }
            9 -> {
                val module = obj as Module
                // The bus is registered only under the qualifier exposed by BusEventModule, which
                // lets it coexist with other EventBus definitions; consumers must request it with
                // that same qualifier.
                module.single<EventBus>(
                    BusEventModule.accountServiceBusEventQualifier,
                    definition = ModuleDefinitions(12) as Definition<EventBus>
                )
                return Unit
            }
            10 -> {
                val module = obj as Module
                module.factory<TVContentPageViewModel>(definition = ModuleDefinitions(13) as Definition<TVContentPageViewModel>)
                module.factory<AllProgramsViewModel>(definition = ModuleDefinitions(14) as Definition<AllProgramsViewModel>)
                return Unit
            }
            11 -> {
                val module = obj as Module
                // The two APIs are singletons, and every CDP view model below is a factory. The
                // mobile and TV screens each have their own view model types.
                module.single<CdpApi>(definition = ModuleDefinitions(15) as Definition<CdpApi>)
                module.single<PanelApi>(definition = ModuleDefinitions(16) as Definition<PanelApi>)
                module.factory<CdpViewModel>(definition = ModuleDefinitions(17) as Definition<CdpViewModel>)
                // Written with its full package name because the simple name CdpViewModel already
                // refers to the imported mobile class. As a distinct type, it needs its own
                // registration.
                module.factory<se.tv4.tv4play.ui.tv.cdp.CdpViewModel>(
                    definition = ModuleDefinitions(18) as Definition<se.tv4.tv4play.ui.tv.cdp.CdpViewModel>
                )
                module.factory<CdpMoreEpisodesViewModel>(definition = ModuleDefinitions(19) as Definition<CdpMoreEpisodesViewModel>)
                module.factory<CdpClipsViewModel>(definition = ModuleDefinitions(20) as Definition<CdpClipsViewModel>)
                module.factory<CdpSimilarTitlesViewModel>(definition = ModuleDefinitions(21) as Definition<CdpSimilarTitlesViewModel>)
                return Unit
            }
            12 -> {
                val module = obj as Module
                module.single<ChannelApi>(definition = ModuleDefinitions(22) as Definition<ChannelApi>)
                return Unit
            }
            13 -> {
                val module = obj as Module
                module.factory<UIColorViewModel>(definition = ModuleDefinitions(23) as Definition<UIColorViewModel>)
                return Unit
            }
            14 -> {
                val module = obj as Module
                // Registers the remote-config and feature-toggle pieces as singletons, with
                // definitions 24 to 28 paired to the types in order.
                module.single<RemoteConfigMapper>(definition = ModuleDefinitions(24) as Definition<RemoteConfigMapper>)
                module.single<LoadRemoteConfigAction>(definition = ModuleDefinitions(25) as Definition<LoadRemoteConfigAction>)
                module.single<FeatureToggleCache>(definition = ModuleDefinitions(26) as Definition<FeatureToggleCache>)
                // binds makes the single instance from definition 27 resolvable both as
                // RemoteConfigCache and as WritableRemoteConfigCache. Reads and writes through
                // either type therefore reach the same cache object.
                module.single<RemoteConfigCache>(
                    definition = ModuleDefinitions(27) as Definition<RemoteConfigCache>
                ) binds arrayOf<KClass<*>>(RemoteConfigCache::class, WritableRemoteConfigCache::class)
                module.single<FirebaseTokenLogger>(definition = ModuleDefinitions(28) as Definition<FirebaseTokenLogger>)
                return Unit
            }
            15 -> {
                val module = obj as Module
                module.single<PersonalizedMediaApi>(definition = ModuleDefinitions(29) as Definition<PersonalizedMediaApi>)
                // Index numbering restarts at 0 here because the definition now comes from
                // ModuleDefinitionFactory rather than ModuleDefinitions. The two index ranges are
                // separate, and ModuleDefinitionFactory indices run from 0 to 29 across the
                // remaining branches.
                module.factory<ContextMenuViewModel>(definition = ModuleDefinitionFactory(0) as Definition<ContextMenuViewModel>)
                return Unit
            }
            16 -> {
                val module = obj as Module
                module.single<ContinueWatchingApi>(definition = ModuleDefinitionFactory(1) as Definition<ContinueWatchingApi>)
                return Unit
            }
            17 -> {
                val module = obj as Module
                // Both the concrete DeepLinkTransformRestApi and the DeepLinkTransformApi type get
                // their own singleton definitions, from indices 2 and 3, and DeepLinkService is
                // registered after them from index 4.
                module.single<DeepLinkTransformRestApi>(definition = ModuleDefinitionFactory(2) as Definition<DeepLinkTransformRestApi>)
                module.single<DeepLinkTransformApi>(definition = ModuleDefinitionFactory(3) as Definition<DeepLinkTransformApi>)
                module.single<DeepLinkService>(definition = ModuleDefinitionFactory(4) as Definition<DeepLinkService>)
                return Unit
            }
            18 -> {
                val module = obj as Module
                // Device class and device configuration are each computed once and then shared.
                module.single<DeviceClass>(definition = ModuleDefinitionFactory(5) as Definition<DeviceClass>)
                module.single<DeviceConfig>(definition = ModuleDefinitionFactory(6) as Definition<DeviceConfig>)
                return Unit
            }
            19 -> {
                val module = obj as Module
                module.factory<DiscoverPagesViewModel>(definition = ModuleDefinitionFactory(7) as Definition<DiscoverPagesViewModel>)
                return Unit
            }
            20 -> {
                val module = obj as Module
                // The download-enabled API and service are registered as a pair of singletons.
                module.single<DownloadEnabledApi>(definition = ModuleDefinitionFactory(8) as Definition<DownloadEnabledApi>)
                module.single<DownloadEnabledService>(definition = ModuleDefinitionFactory(9) as Definition<DownloadEnabledService>)
                return Unit
            }
            21 -> {
                val module = obj as Module
                // The end-screen API and service are singletons, built from consecutive indices 10
                // and 11.
                module.single<EndScreenApi>(definition = ModuleDefinitionFactory(10) as Definition<EndScreenApi>)
                module.single<EndScreenService>(definition = ModuleDefinitionFactory(11) as Definition<EndScreenService>)
                return Unit
            }
            22 -> {
                val module = obj as Module
                // The call-log service is a singleton, so every engineering view model created by
                // the factory below works with the same log.
                module.single<EngineeringGraphCallLogService>(
                    definition = ModuleDefinitionFactory(12) as Definition<EngineeringGraphCallLogService>
                )
                module.factory<EngineeringViewModel>(definition = ModuleDefinitionFactory(13) as Definition<EngineeringViewModel>)
                return Unit
            }
            23 -> {
                val module = obj as Module
                // One shared fallback service backs every fallback view model instance.
                module.single<FallbackService>(definition = ModuleDefinitionFactory(14) as Definition<FallbackService>)
                module.factory<FallbackViewModel>(definition = ModuleDefinitionFactory(15) as Definition<FallbackViewModel>)
                return Unit
            }
            24 -> {
                val module = obj as Module
                // The favorites API and service are shared, while each FavoritesViewModel request
                // gets a new instance.
                module.single<FavoritesApi>(definition = ModuleDefinitionFactory(16) as Definition<FavoritesApi>)
                module.single<FavoritesService>(definition = ModuleDefinitionFactory(17) as Definition<FavoritesService>)
                module.factory<FavoritesViewModel>(definition = ModuleDefinitionFactory(18) as Definition<FavoritesViewModel>)
                return Unit
            }
            25 -> {
                val module = obj as Module
                // A single reader instance serves every consumer.
                module.single<GlobalSearchUriReader>(definition = ModuleDefinitionFactory(19) as Definition<GlobalSearchUriReader>)
                return Unit
            }
            26 -> {
                val module = obj as Module
                // One GlobalStateService instance for the whole Koin context, as with every single
                // definition here.
                module.single<GlobalStateService>(definition = ModuleDefinitionFactory(20) as Definition<GlobalStateService>)
                return Unit
            }
            27 -> {
                val module = obj as Module
                // Two Gson singletons coexist: the unqualified one from index 21 is the default,
                // and the one from index 22 is returned only when callers pass
                // GsonModule.lowerCaseGsonQualifier.
                module.single<Gson>(definition = ModuleDefinitionFactory(21) as Definition<Gson>)
                module.single<Gson>(
                    GsonModule.lowerCaseGsonQualifier,
                    definition = ModuleDefinitionFactory(22) as Definition<Gson>
                )
                return Unit
            }
            28 -> {
                val module = obj as Module
                // Registers app-wide helpers as singletons, including the FontFamily from index
                // 27, so each is created at most once.
                module.single<ConnectivityHelper>(definition = ModuleDefinitionFactory(23) as Definition<ConnectivityHelper>)
                module.single<CrashlyticsTree>(definition = ModuleDefinitionFactory(24) as Definition<CrashlyticsTree>)
                module.single<CrashLogger>(definition = ModuleDefinitionFactory(25) as Definition<CrashLogger>)
                module.single<ClientIdentity>(definition = ModuleDefinitionFactory(26) as Definition<ClientIdentity>)
                module.single<FontFamily>(definition = ModuleDefinitionFactory(27) as Definition<FontFamily>)
                return Unit
            }
            else -> {
                // Reached for every classId above 28 and for any id not listed, so the two HTTP
                // client registrations are the default outcome.
                val module = obj as Module
                // Both clients share the type OkHttpClient, so each is reachable only through its
                // HttpClientModule qualifier. A lookup with no qualifier matches neither of them.
                module.single<OkHttpClient>(
                    HttpClientModule.httpClientQualifier,
                    definition = ModuleDefinitionFactory(28) as Definition<OkHttpClient>
                )
                module.single<OkHttpClient>(
                    HttpClientModule.authenticatedHttpClientQualifier,
                    definition = ModuleDefinitionFactory(29) as Definition<OkHttpClient>
                )
                // Every module branch returns Unit, so callers only use the side effect of the
                // registrations on the passed Module.
                return Unit
            }
        }
    }
}
