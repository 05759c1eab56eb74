package se.tv4.tv4play.di

import org.koin.core.module.Module
import se.tv4.tv4play.di.activities.BottomNavigationModule
import se.tv4.tv4play.di.activities.ClipsModule
import se.tv4.tv4play.di.activities.OfflineModule
import se.tv4.tv4play.di.activities.PlayerModule
import se.tv4.tv4play.di.activities.StartupModule
import se.tv4.tv4play.di.activities.TvPlayerModule
import se.tv4.tv4play.di.consent.ConsentModule
import se.tv4.tv4play.di.consent.ProfileModule

/**
 * The modules the app loads at start. When two modules define the same binding, the later one
 * wins, so order matters.
 */
val appModules: List<Module> = listOf(
    GsonModule.module,
    WorkManagerModule.module,
    GlobalSearchModule.module,
    ColorModule.module,
    PortabilityModule.module,
    DeviceModule.module,
    MainModule.module,
    HelpersModule.module,
    PreferencesModule.module,
    ConfigurationModule.module,
    NavigatorModule.module,
    StartupModule.module,
    ConsentModule.module,
    TrackingModule.module,
    NotificationsModule.module,
    AdsModule.module,
    BusEventModule.module,
    HttpClientModule.module,
    ServiceModule.module,
    AccountModule.module,
    ApolloClientModule.module,
    DeepLinkTransformModule.module,
    MessageModule.module,
    RenoModule.module,
    GlobalStateModule.module,
    ImagingModule.module,
    FallbackModule.module,
    ChannelModule.module,
    ContinueWatchingModule.module,
    DownloadEnabledModule.module,
    FavoritesModule.module,
    PanelModule.module,
    BaseTvHubModule.module,
    BottomNavigationModule.module,
    BigScreenMenuModule.module,
    LoginOptionsModule.module,
    TvHubModule.module,
    MyAccountModule.module,
    ProfileModule.module,
    PollModule.module,
    EndScreenModule.module,
    CdpModule.module,
    ContextMenuModule.module,
    TvPlayerModule.module,
    RecommendationsModule.module,
    ShowAllModule.module,
    MyListModule.module,
    PageModule.module,
    TableauModule.module,
    CategoriesModule.module,
    DiscoverModule.module,
    UseCaseModule.module,
    ClipsModule.module,
    MainActivityModule.module,
    PlayerModule.module,
    OfflineModule.module,
    SearchModule.module,
    TVSearchModule.module,
    EngineeringModule.module,
    WebModule.module,
)
