/*
 * Registers the app's dependencies with Koin through extension functions on Module, each grouping
 * the definitions for one area: recommendation channels, tableaux, search, the Reno and REST
 * backends, and tracking. A single definition yields one shared instance per Koin container, a
 * viewModel definition yields one per ViewModel owner, and the factory yields a new instance per
 * lookup. Constructor arguments come from get(), so every requested type must be registered when a
 * definition is first resolved. Resolution happens on lookup, so the order of declarations does
 * not matter. Gateway APIs share the ApolloClient qualified as gatewayApiClient, while Retrofit
 * services pair a qualified HTTP client with a base URL from UrlConfig.
 */
package se.tv4.tv4play.di

import android.content.Context
import android.os.Build
import app.callbacks.StateSupport
import com.apollographql.apollo3.ApolloClient
import com.google.firebase.analytics.FirebaseAnalytics
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.account.impl.ActivationRestApi
import se.tv4.tv4play.api.account.impl.AuthApiImpl
import se.tv4.tv4play.api.account.impl.AuthRestApi
import se.tv4.tv4play.api.account.impl.OauthRestApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.activation.impl.ActivationServiceImpl
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.api.clientgateway.TermsApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.clientgateway.impl.ChildProfilesConfigurationApiImpl
import se.tv4.tv4play.api.clientgateway.impl.LandingPageTrailerApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PlayableAssetApiImpl
import se.tv4.tv4play.api.clientgateway.impl.RecommendationApiImpl
import se.tv4.tv4play.api.clientgateway.impl.SearchApiImpl
import se.tv4.tv4play.api.clientgateway.impl.TableauApiImpl
import se.tv4.tv4play.api.clientgateway.impl.TermsApiImpl
import se.tv4.tv4play.api.clientgateway.impl.UserApiImpl
import se.tv4.tv4play.api.reno.RenoApi
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.di.RenoModule
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.impl.AuthServiceImpl
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.services.search.impl.SearchServiceImpl
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamTracker
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.actions.SearchClipClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchPageClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchProgramClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchSportEventClickAction
import se.tv4.tv4play.ui.mobile.showall.ShowAllViewModel
import se.tv4.tv4play.ui.mobile.sports.TableauListToggleViewModel
import se.tv4.tv4play.ui.tv.channels.TvChannelsTableauViewModel
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelInitializer
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelUpdater
import se.tv4.tv4play.ui.tv.search.TvSearchViewModel

fun Module.services() {
    single {
        // Both recommendation definitions exist only from Android 8.0 (API 26) on. On older
        // releases the definition yields null, so anything injecting RecommendationChannelUpdater
        // or RecommendationChannelInitializer has to treat it as optional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The content resolver comes from the Context registered in the container, and the
            // current Koin scope is handed to both KoinServiceProvider wrappers instead of objects
            // resolved here.
            RecommendationChannelUpdater(
                get<Context>().contentResolver,
                KoinServiceProvider(this, 0),
                KoinServiceProvider(this, 1),
            )
        } else null
    }
    single {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = get<Context>()
            RecommendationChannelInitializer().also {
                context.applicationContext
                context.contentResolver
            }
        } else null
    }
}

fun Module.tableaux() {
    single<TableauApi> {
        // This and the other gateway APIs depend on a definition qualified by exactly the string
        // gatewayApiClient. A mismatched string is not caught at compile time and fails only when
        // Koin resolves it.
        TableauApiImpl(get(named("gatewayApiClient")))
    }
    viewModel<SportsTableauViewModel> {
        SportsTableauViewModel(get())
    }
    viewModel<TableauListToggleViewModel> {
        TableauListToggleViewModel()
    }
    viewModel<TVOverlayTabsViewModel> {
        TVOverlayTabsViewModel()
    }
    viewModel<ChannelsTableauViewModel> {
        // Both arguments are resolved from the constructor's parameter types, so adding or
        // reordering parameters changes what the container must provide.
        ChannelsTableauViewModel(
            get(),
            get(),
        )
    }
    viewModel<TvChannelsTableauViewModel> {
        TvChannelsTableauViewModel(get())
    }
}

fun Module.common() {
    viewModel<ShowAllViewModel> {
        ShowAllViewModel(get())
    }
}

fun Module.search() {
    single<SearchApi> {
        SearchApiImpl(get(named("gatewayApiClient")))
    }
    single<SearchService> {
        SearchServiceImpl(
            get(),
            get(),
        )
    }
    // The load-more actions and click handlers are built inline rather than registered, so every
    // SearchViewModel gets its own instances, each wired to whatever get() resolves for its
    // constructor.
    viewModel {
        SearchViewModel(
            get(),
            SearchViewModel.SearchLoadMoreServices(
                SearchMoreAllActionImpl(get()),
                SearchMoreClipsActionImpl(get()),
                SearchMoreProgramsActionImpl(get()),
                SearchMoreSportEventsActionImpl(get()),
                SearchMorePagesActionImpl(get()),
            ),
            SearchViewModel.SearchClickHandlers(
                programAction = SearchProgramClickAction(get(), get()),
                clipsAction = SearchClipClickAction(get(), get(), get()),
                sportEventAction = SearchSportEventClickAction(get(), get()),
                pageAction = SearchPageClickAction(get(), get()),
            ),
            get(),
            get(),
        )
    }
}

fun Module.tvSearch() {
    viewModel {
        // The load-more actions are passed by position in this constructor's own order (programs,
        // sport events, clips, pages, all), which differs from SearchLoadMoreServices. Keep the
        // order in step with the constructor when editing.
        TvSearchViewModel(
            get(),
            SearchMoreProgramsActionImpl(get()),
            SearchMoreSportEventsActionImpl(get()),
            SearchMoreClipsActionImpl(get()),
            SearchMorePagesActionImpl(get()),
            SearchMoreAllActionImpl(get()),
            get(),
            get(),
        )
    }
}

fun Module.reno() {
    single(qualifier = RenoModule.qualifier) {
        // Retrofit rejects a base URL whose path does not end in a slash, so renoUrl() must supply
        // one or building fails when RenoApi is first resolved. Unlike restApi, this converter
        // uses a default Gson instead of the container's.
        Retrofit.Builder()
            .client(get(HttpClientModule.authenticatedHttpClientQualifier))
            .baseUrl(get<UrlConfig>().renoUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RenoApi::class.java)
    }
    // These three definitions share RenoModule.qualifier and are told apart only by type, so each
    // lookup has to give both the type and the qualifier.
    single<RenoDefinition>(qualifier = RenoModule.qualifier) {
        RenoDefinition()
    }
    single<HttpClient>(qualifier = RenoModule.qualifier) {
        HttpClient(HttpClientSetup(this, 0))
    }
}

fun Module.restApi() {
    single<PlayableAssetApi> {
        PlayableAssetApiImpl(get(named("gatewayApiClient")))
    }
    single<AuthApi> {
        // Two Retrofit instances share the auth-API HTTP client and the container's Gson but
        // target different base URLs, one for AuthRestApi and one for OauthRestApi. The last
        // argument is resolved by type.
        AuthApiImpl(
            Retrofit.Builder()
                .client(get(HttpClientModule.authApiHttpClientQualifier))
                .baseUrl(get<UrlConfig>().authUrl())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
                .create(AuthRestApi::class.java),
            Retrofit.Builder()
                .client(get(HttpClientModule.authApiHttpClientQualifier))
                .baseUrl(get<UrlConfig>().oauthUrl())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
                .create(OauthRestApi::class.java),
            get(),
        )
    }
    single<AuthService> {
        // The coroutine scope is created once along with this singleton and is not cancelled here.
        // SupervisorJob keeps one failed child from cancelling its siblings, and Dispatchers.IO
        // keeps the work off the main thread. Only the bus-event dependency is looked up by
        // qualifier; the other get() calls go by parameter type.
        AuthServiceImpl(
            get(),
            get(),
            get(),
            get(BusEventModule.accountServiceBusEventQualifier),
            StateSupport(8),
            CoroutineScope(Dispatchers.IO + SupervisorJob()),
            get(),
            get(),
            get(),
        )
    }
    single<ActivationService> {
        // Activation calls go through the authenticated HTTP client, whereas AuthApi uses the
        // client qualified for the auth API.
        ActivationServiceImpl(
            Retrofit.Builder()
                .client(get(HttpClientModule.authenticatedHttpClientQualifier))
                .baseUrl(get<UrlConfig>().activationUrl())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
                .create(ActivationRestApi::class.java),
        )
    }
    single<LandingPageTrailerApi> {
        LandingPageTrailerApiImpl(get(named("gatewayApiClient")))
    }
    single<RecommendationApi> {
        RecommendationApiImpl(get(named("gatewayApiClient")))
    }
    single<TermsApi> {
        // The gateway client is resolved even though TermsApiImpl takes no arguments
        get<ApolloClient>(named("gatewayApiClient"))
        TermsApiImpl()
    }
    single<UserApi> {
        UserApiImpl(get(named("gatewayApiClient")), get())
    }
    single<ChildProfilesConfigurationApi> {
        ChildProfilesConfigurationApiImpl(get(named("gatewayApiClient")))
    }
}

fun Module.tracking() {
    single<StreamPlayerTracker> {
        StreamPlayerTracker(get())
    }
    single<StreamTracker> {
        StreamTracker(get())
    }
    // A factory gives a new ImpressionCache on every resolution, so consumers never share cached
    // impressions, unlike the singles around it.
    factory<ImpressionCache> {
        ImpressionCache()
    }
    single<TrackingManager> {
        // FirebaseAnalytics.getInstance receives the Context from the container. The remaining six
        // arguments are resolved by parameter type when TrackingManager is first requested.
        TrackingManager(
            FirebaseAnalytics.getInstance(get()),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    single<CoreTrackingLogger> {
        // The build config is resolved even though CoreTrackingLogger takes no arguments
        get<TV4BuildConfig>()
        CoreTrackingLogger()
    }
}
