/*
 * Builds each dependency for a group of Koin modules from one function object, picking what to
 * build by the integer kind fixed at construction. Koin calls invoke with the resolving Scope.
 * Every branch runs inside scope.run, so each get looks up another definition in the same
 * container. The parameters holder is never read. The branches form chains: API implementations
 * wrap the ApolloClient named "gatewayApiClient", services wrap those APIs, and view models wrap
 * services, so a kind can be built only when every definition it asks for is registered.
 */
package se.tv4.tv4play.di

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import com.apollographql.apollo3.ApolloClient
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.R
import se.tv4.tv4play.api.clientgateway.ContinueWatchingApi
import se.tv4.tv4play.api.clientgateway.EndScreenApi
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.clientgateway.impl.ContinueWatchingApiImpl
import se.tv4.tv4play.api.clientgateway.impl.EndScreenApiImpl
import se.tv4.tv4play.api.clientgateway.impl.FavoritesApiImpl
import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi
import se.tv4.tv4play.api.deeplink.impl.DeepLinkTransformApiImpl
import se.tv4.tv4play.api.deeplink.impl.DeepLinkTransformRestApi
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.api.offline.impl.DownloadEnabledApiImpl
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsCrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsTree
import se.tv4.tv4play.app.logging.DelegatingCrashLogger
import se.tv4.tv4play.app.networking.AuthHeaderInterceptor
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.networking.createClient
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.ClientIdentityImpl
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.ContextMenuModule
import se.tv4.tv4play.di.ContinueWatchingModule
import se.tv4.tv4play.di.DeepLinkTransformModule
import se.tv4.tv4play.di.DeviceModule
import se.tv4.tv4play.di.DiscoverModule
import se.tv4.tv4play.di.DownloadEnabledModule
import se.tv4.tv4play.di.EndScreenModule
import se.tv4.tv4play.di.EngineeringModule
import se.tv4.tv4play.di.FallbackModule
import se.tv4.tv4play.di.FavoritesModule
import se.tv4.tv4play.di.GlobalSearchModule
import se.tv4.tv4play.di.GlobalStateModule
import se.tv4.tv4play.di.GsonModule
import se.tv4.tv4play.di.HelpersModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.deeplink.DeepLinkService
import se.tv4.tv4play.services.endscreen.EndScreenServiceImpl
import se.tv4.tv4play.services.fallback.FallbackService
import se.tv4.tv4play.services.fallback.FallbackServiceImpl
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.favorites.impl.FavoritesServiceImpl
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.services.offline.impl.DownloadEnabledServiceImpl
import se.tv4.tv4play.services.state.impl.GlobalStateServiceImpl
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesViewModel
import se.tv4.tv4play.ui.mobile.engineering.EngineeringViewModel
import se.tv4.tv4play.ui.mobile.engineering.graphcall.EngineeringGraphCallLogService
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuViewModel
import se.tv4.tv4play.ui.tv.fallback.FallbackViewModel
import se.tv4.tv4play.ui.tv.globalsearch.GlobalSearchUriReader

// Shared Koin definition lambda; kind selects which dependency is built.
class ModuleDefinitionFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed as Any, so each kind must stay paired with the definition whose declared
     * type matches what its branch builds; a mismatch surfaces only when the caller casts the
     * result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Kinds 0 through 28 each select one branch. Any other value, including a negative one,
        // falls through to else and builds the OkHttp client that carries the auth header.
        return when (kind) {
            // The five dependencies are resolved in constructor order, and each must have its own
            // unqualified definition in the container.
            0 -> ContextMenuModule.module.run { scope.run { ContextMenuViewModel(get<ContinueWatchingApi>(), get<FavoritesService>(), get<PersonalizedMediaApi>(), get<UserStore>(), get<TrackingManager>()) } }
            // The ApolloClient is looked up by the qualifier "gatewayApiClient", which is a
            // different definition from any unqualified ApolloClient. The explicit let type
            // arguments make the branch yield the ContinueWatchingApi interface rather than the
            // implementation type.
            1 -> ContinueWatchingModule.module.run { scope.run { get<ApolloClient>(named("gatewayApiClient")).let<ApolloClient, ContinueWatchingApi> { ContinueWatchingApiImpl(it) } } }
            // Kinds 2, 3 and 4 form a chain: a Retrofit REST interface, a wrapper around it, then
            // a service built on the wrapper.
            2 -> DeepLinkTransformModule.module.run { scope.run {
                // The Retrofit service uses the OkHttp client under
                // HttpClientModule.httpClientQualifier and the base URL from UrlConfig.
                // GsonConverterFactory.create() without arguments brings its own default Gson, so
                // neither Gson built by kind 21 or 22 is used here.
                Retrofit.Builder()
                    .client(get<OkHttpClient>(HttpClientModule.httpClientQualifier))
                    .baseUrl(get<UrlConfig>().baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(DeepLinkTransformRestApi::class.java)
            } }
            // The REST proxy built by Retrofit is passed in together with UrlConfig.
            3 -> DeepLinkTransformModule.module.run { scope.run { DeepLinkTransformApiImpl(get<DeepLinkTransformRestApi>(), get<UrlConfig>()) } }
            4 -> DeepLinkTransformModule.module.run { scope.run { DeepLinkService(get<DeepLinkTransformApi>()) } }
            // androidApplication() requires Koin to have been started with an Android context.
            // Without one, this lookup fails instead of building.
            5 -> DeviceModule.module.run { scope.run { DeviceClass(androidApplication()) } }
            6 -> DeviceModule.module.run { scope.run { DeviceConfig(androidApplication()) } }
            7 -> DiscoverModule.module.run { scope.run { DiscoverPagesViewModel(get<PageApi>()) } }
            8 -> DownloadEnabledModule.module.run { scope.run { get<ApolloClient>(named("gatewayApiClient")).let<ApolloClient, DownloadEnabledApi> { DownloadEnabledApiImpl(it) } } }
            // The service receives the API under its interface type, matching the type that kind 8
            // yields.
            9 -> DownloadEnabledModule.module.run { scope.run { DownloadEnabledServiceImpl(get<DownloadEnabledApi>()) } }
            10 -> EndScreenModule.module.run { scope.run { get<ApolloClient>(named("gatewayApiClient")).let<ApolloClient, EndScreenApi> { EndScreenApiImpl(it) } } }
            11 -> EndScreenModule.module.run { scope.run { EndScreenServiceImpl(get<EndScreenApi>()) } }
            12 -> EngineeringModule.module.run { scope.run { EngineeringGraphCallLogService(androidApplication(), get<EngineeringSettingsStore>()) } }
            13 -> EngineeringModule.module.run { scope.run { EngineeringViewModel(get<FavoritesApi>(), get<OfflineService>()) } }
            // Kinds 21 and 22 both produce a Gson, so the qualifiers used at registration decide
            // which one this unqualified lookup gets.
            14 -> FallbackModule.module.run { scope.run { FallbackServiceImpl(get<Context>(), get<Gson>()) } }
            15 -> FallbackModule.module.run { scope.run { FallbackViewModel(get<ServiceMessagesService>(), get<FallbackService>()) } }
            16 -> FavoritesModule.module.run { scope.run { get<ApolloClient>(named("gatewayApiClient")).let<ApolloClient, FavoritesApi> { FavoritesApiImpl(it, get<UserStore>()) } } }
            // A new CoroutineScope on Dispatchers.IO is created on each invocation. It has no
            // parent job, so nothing here cancels it or ties it to a screen's lifetime.
            17 -> FavoritesModule.module.run { scope.run { FavoritesServiceImpl(get<FavoritesApi>(), CoroutineScope(Dispatchers.IO)) } }
            18 -> FavoritesModule.module.run { scope.run { FavoritesViewModel(get<FavoritesService>(), get<UserStore>(), get<TrackingManager>()) } }
            19 -> GlobalSearchModule.module.run { scope.run { GlobalSearchUriReader() } }
            // The service receives a function rather than a formatter. That function builds a
            // format from its argument's format property through
            // DateUtil.getDateFormatWithTimezone, and it runs only when the service calls it.
            20 -> GlobalStateModule.module.run { scope.run { GlobalStateServiceImpl({ DateUtil.getDateFormatWithTimezone(it.format) }) } }
            21 -> GsonModule.module.run { scope.run { Gson() } }
            // Field names map from camelCase to lower snake case. For example, a field userName is
            // read from and written to the JSON key user_name.
            22 -> GsonModule.module.run { scope.run { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create() } }
            23 -> HelpersModule.module.run { scope.run { ConnectivityHelper(get<Context>()) } }
            24 -> HelpersModule.module.run { scope.run { CrashlyticsTree(get<CrashLogger>()) } }
            // Crash logging goes through a delegating logger that currently holds a single
            // CrashlyticsCrashLogger.
            25 -> HelpersModule.module.run { scope.run { DelegatingCrashLogger(listOf(CrashlyticsCrashLogger())) } }
            // isTv and isTablet are evaluated once against the resolved Context, and the results
            // are fixed into the identity object.
            26 -> HelpersModule.module.run { scope.run { get<Context>().let<Context, ClientIdentity> { ClientIdentityImpl(it.isTv, it.isTablet) } } }
            // The font family pairs nunito_sans_bold with FontWeight.f and nunito_sans_regular
            // with FontWeight.g.
            27 -> HelpersModule.module.run { scope.run { FontListFontFamily(listOf(Font(R.font.nunito_sans_bold, FontWeight.f), Font(R.font.nunito_sans_regular, FontWeight.g))) } }
            // Kind 28 returns the plain client from createClient. The else branch builds the same
            // base client, then calls newBuilder to add an AuthHeaderInterceptor over the resolved
            // AuthService, so only that client carries auth headers.
            28 -> HttpClientModule.httpClientQualifier.run { scope.run { createClient(get<TV4BuildConfig>(), get<ClientIdentity>(), get<RemoteConfigCache>()) } }
            else -> HttpClientModule.httpClientQualifier.run { scope.run { get<TV4BuildConfig>().let<TV4BuildConfig, OkHttpClient> { conf -> get<ClientIdentity>().let<ClientIdentity, OkHttpClient> { ident -> get<RemoteConfigCache>().let<RemoteConfigCache, OkHttpClient> { remCfg -> get<AuthService>().let<AuthService, OkHttpClient> { auth -> createClient(conf, ident, remCfg).newBuilder().also { it.addInterceptor(AuthHeaderInterceptor(auth)) }.build() } } } } } }
        }
    }
}
