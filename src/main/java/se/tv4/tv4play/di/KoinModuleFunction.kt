/*
 * Registers groups of Koin root-scope definitions chosen by an index: invoking the object with a
 * Module fills that module with one fixed set of singletons and factories, and index 16 sets up a
 * Ktor WebSockets config instead. Each entry follows one recipe: a BeanDefinition is wrapped in a
 * single or factory instance factory, indexed on the module, queued for eager creation when it is
 * a singleton in a createdAtStart module, and closed by KoinDefinition or declareKoinDefinition.
 * Only index is held here; all other state lives on the module. The file-wide visibility
 * suppression lets the code reach module members such as _createdAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.tv4play.di

import androidx.work.WorkManager

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.gson.GsonWebsocketContentConverter

import javax.net.ssl.X509TrustManager

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.a
import org.koin.core.registry.ScopeRegistry

import app.koin.KoinDefinitions
import app.player.PlayerDefinitionFunction

import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.api.clientgateway.TermsApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.reno.RenoApi
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.PushNextContentStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.reno.RenoStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.ImagingModule
import se.tv4.tv4play.di.MainModule
import se.tv4.tv4play.di.RenoModule
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.clip.ClipsPageUseCase
import se.tv4.tv4play.services.image.ImageLoader
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.notification.AirshipInboxService
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.notification.NotificationsInitializer
import se.tv4.tv4play.services.offline.DownloadRestrictions
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.services.offline.ImageDownloader
import se.tv4.tv4play.services.offline.OfflineAnalyticsManager
import se.tv4.tv4play.services.offline.OfflineProgressService
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.services.offline.OfflineSettingsStore
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.crash.CrashAnalytics
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamTracker
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTracker
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PollsViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyOptionListViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.VoteContestantsViewModel
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationLoginPromptViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteBudgetSpentViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteSuccessViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVotingViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.SurveyLoginPromptViewModel
import se.tv4.tv4play.ui.mobile.clips.ClipsPageViewModel
import se.tv4.tv4play.ui.mobile.main.BottomNavigationViewModel
import se.tv4.tv4play.ui.mobile.main.MainPresenter
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuViewModel
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterViewModel
import se.tv4.tv4play.ui.mobile.myaccount.settings.AccountSettingsViewModel
import se.tv4.tv4play.ui.mobile.navigation.ActivityNavigator
import se.tv4.tv4play.ui.mobile.navigation.NavigatorFactory
import se.tv4.tv4play.ui.mobile.page.ContentPageUrlLauncher
import se.tv4.tv4play.ui.mobile.page.MobileContentPageViewModel
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListViewModel
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.player.endscreen.CountDownViewModel
import se.tv4.tv4play.ui.mobile.player.endscreen.NextClipViewModel
import se.tv4.tv4play.ui.mobile.portability.PortabilityViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.showall.ShowAllViewModel
import se.tv4.tv4play.ui.mobile.sports.TableauListToggleViewModel
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.tv.channels.TvChannelsTableauViewModel
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationViewModel
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingViewModel
import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoViewModel
import se.tv4.tv4play.ui.tv.mylist.MyListViewModel
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelInitializer
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelUpdater
import se.tv4.tv4play.ui.tv.search.TvSearchViewModel

/**
 * Fills in one of the app's Koin modules, chosen by [index]. Index 16 instead configures the
 * Ktor WebSockets plugin.
 */
class KoinModuleFunction(val index: Int) : (Any?) -> Unit {

  /**
   * Registers search in the root scope. SearchApi and SearchService are shared singletons.
   * SearchViewModel is a factory, so each lookup builds a fresh view model on top of the same API
   * and service.
   */
  private fun defineSearchModule(module: Module) {
    // Every definition in this class goes into Koin's root scope. It resolves from any scope and
    // lives as long as the container.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    // The empty secondary-types list binds nothing extra, so this definition resolves only as
    // SearchApi itself and not through any supertype.
    val definition = BeanDefinition(scopeQualifier, SearchApi::class, null, ServiceDefinitionFunction(5), Kind.Singleton, emptyList())
    // A SingleInstanceFactory builds its object on the first lookup and returns that same object
    // to every later lookup for as long as the container lives. That is what makes SearchApi a
    // shared singleton. The Kind value in the definition only describes the lifetime; the factory
    // class chosen here is what enforces it.
    val factory = SingleInstanceFactory(definition)
    // Indexing stores the factory under its type-and-qualifier key. A definition that is built but
    // never indexed cannot be found by lookups.
    module.indexPrimaryType(factory)
    // The module's createdAtStart flag is read once and reused for every singleton below. When
    // set, each singleton is queued to be built eagerly when Koin starts instead of on first
    // lookup.
    val createdAtStart = module._createdAtStart
    // The check runs after indexing, so the factory queued for eager creation is the same object
    // that lookups will find. For example, with createdAtStart true this module queues two
    // entries, SearchApi and SearchService. With it false, both are built on their first lookup
    // instead.
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    // The returned KoinDefinition is discarded, so nothing is chained onto this definition: no
    // extra binds and no further options.
    KoinDefinition(module, factory)
    // SearchService repeats the same four steps with builder 6. Whether it is built when Koin
    // starts depends only on the createdAtStart value already read, not on whether anything has
    // requested it yet.
    val definition1 = BeanDefinition(scopeQualifier, SearchService::class, null, ServiceDefinitionFunction(6), Kind.Singleton, emptyList())
    val factory1 = SingleInstanceFactory(definition1)
    module.indexPrimaryType(factory1)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory1)
    }
    KoinDefinition(module, factory1)
    // Factories never get the createdAtStart check. A factory builds a new instance on every
    // lookup, so there is nothing to create ahead of time.
    val definition2 = BeanDefinition(scopeQualifier, SearchViewModel::class, null, ServiceDefinitionFunction(7), Kind.Factory, emptyList())
    // FactoryInstanceFactory builds a new SearchViewModel on every request and keeps no reference
    // to it. Two consumers asking for it therefore hold two independent objects, while the
    // SearchApi and SearchService singletons stay shared by both.
    val factory2 = FactoryInstanceFactory(definition2)
    // The last definition of a module goes through KoinDefinitions.declareKoinDefinition, with the
    // module and factory each passed twice. It does not use the separate indexing step seen on the
    // earlier entries.
    KoinDefinitions.declareKoinDefinition(module, factory2, module, factory2)
  }

  /**
   * Registers nine API and auth singletons. There are no factories here, so every consumer shares
   * the same instance of each.
   */
  private fun defineServiceModule(module: Module) {
    // Nine singleton entries follow, with ServiceDefinitionFunction numbers 8 to 16 in declaration
    // order. With createdAtStart set, all nine are queued, so PlayableAssetApi through
    // ChildProfilesConfigurationApi are created at start. Otherwise each is built on its own first
    // lookup.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    // The number passed to ServiceDefinitionFunction picks which builder produces the object. Each
    // number must stay paired with its class; a mismatched number would hand back an object of
    // another type under this key.
    val definition = BeanDefinition(scopeQualifier, PlayableAssetApi::class, null, ServiceDefinitionFunction(8), Kind.Singleton, emptyList())
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    val createdAtStart = module._createdAtStart
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    KoinDefinition(module, factory)
    // AuthApi and AuthService are separate keys with separate builders (9 and 10). Resolving one
    // never returns the other, even though both are root-scope singletons of the same module.
    val definition1 = BeanDefinition(scopeQualifier, AuthApi::class, null, ServiceDefinitionFunction(9), Kind.Singleton, emptyList())
    val factory1 = SingleInstanceFactory(definition1)
    module.indexPrimaryType(factory1)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory1)
    }
    KoinDefinition(module, factory1)
    val definition2 = BeanDefinition(scopeQualifier, AuthService::class, null, ServiceDefinitionFunction(10), Kind.Singleton, emptyList())
    val factory2 = SingleInstanceFactory(definition2)
    module.indexPrimaryType(factory2)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory2)
    }
    KoinDefinition(module, factory2)
    // A second unqualified ActivationService definition in the root scope would share this entry's
    // type-and-qualifier key, so a type may appear only once here unless each copy gets its own
    // qualifier.
    val definition3 = BeanDefinition(scopeQualifier, ActivationService::class, null, ServiceDefinitionFunction(11), Kind.Singleton, emptyList())
    val factory3 = SingleInstanceFactory(definition3)
    module.indexPrimaryType(factory3)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory3)
    }
    KoinDefinition(module, factory3)
    val definition4 = BeanDefinition(scopeQualifier, LandingPageTrailerApi::class, null, ServiceDefinitionFunction(12), Kind.Singleton, emptyList())
    val factory4 = SingleInstanceFactory(definition4)
    module.indexPrimaryType(factory4)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory4)
    }
    KoinDefinition(module, factory4)
    // RecommendationApi is built by ServiceDefinitionFunction(13). It lives in the clientgateway
    // package like most of this module's APIs, but nothing ties the entries together beyond being
    // registered by the same call.
    val definition5 = BeanDefinition(scopeQualifier, RecommendationApi::class, null, ServiceDefinitionFunction(13), Kind.Singleton, emptyList())
    val factory5 = SingleInstanceFactory(definition5)
    module.indexPrimaryType(factory5)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory5)
    }
    KoinDefinition(module, factory5)
    val definition6 = BeanDefinition(scopeQualifier, TermsApi::class, null, ServiceDefinitionFunction(14), Kind.Singleton, emptyList())
    val factory6 = SingleInstanceFactory(definition6)
    module.indexPrimaryType(factory6)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory6)
    }
    KoinDefinition(module, factory6)
    val definition7 = BeanDefinition(scopeQualifier, UserApi::class, null, ServiceDefinitionFunction(15), Kind.Singleton, emptyList())
    val factory7 = SingleInstanceFactory(definition7)
    module.indexPrimaryType(factory7)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory7)
    }
    KoinDefinition(module, factory7)
    // This module ends on a singleton, so its last entry uses indexPrimaryType plus a plain
    // KoinDefinition. Across this class, declareKoinDefinition appears only when a module's final
    // entry is a factory, and only for that final entry.
    val definition8 = BeanDefinition(scopeQualifier, ChildProfilesConfigurationApi::class, null, ServiceDefinitionFunction(16), Kind.Singleton, emptyList())
    val factory8 = SingleInstanceFactory(definition8)
    module.indexPrimaryType(factory8)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory8)
    }
    KoinDefinition(module, factory8)
  }

  /**
   * A single factory, so every injection of ShowAllViewModel receives its own instance.
   */
  private fun defineShowAllModule(module: Module) {
    // This module's only entry is a factory, so the module's createdAtStart flag has no effect
    // here; ShowAllViewModel is always built at lookup time.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, ShowAllViewModel::class, null, ServiceDefinitionFunction(17), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    // No indexPrimaryType call is made for this factory in this method. declareKoinDefinition is
    // the only call that hands it to the module, so removing that line would leave nothing here
    // that registers ShowAllViewModel.
    KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
  }

  /**
   * Registers TvSearchViewModel as a root-scope factory built by ServiceDefinitionFunction(18).
   * Every request yields a fresh view model, and the module's createdAtStart flag plays no part.
   */
  private fun defineTvSearchModule(module: Module) {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, TvSearchViewModel::class, null, ServiceDefinitionFunction(18), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
  }

  /**
   * TableauApi is one shared singleton, while all five tableau view models are factories. Each
   * screen therefore gets separate view-model state over the same API.
   */
  private fun defineTableauModule(module: Module) {
    // With createdAtStart true, this module queues exactly one eager instance, TableauApi. The
    // other five of its six entries are factories built by ServiceDefinitionFunction 20 to 24, and
    // they are never queued.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, TableauApi::class, null, ServiceDefinitionFunction(19), Kind.Singleton, emptyList())
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    // This module has only one singleton, so the createdAtStart flag is read inline rather than
    // cached in a local.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    KoinDefinition(module, factory)
    val definition1 = BeanDefinition(scopeQualifier, SportsTableauViewModel::class, null, ServiceDefinitionFunction(20), Kind.Factory, emptyList())
    val factory1 = FactoryInstanceFactory(definition1)
    // The middle factories go through indexPrimaryType and a plain KoinDefinition in the same way
    // as singletons, just without the eager-creation check. Only the final entry,
    // TvChannelsTableauViewModel, is closed through declareKoinDefinition.
    module.indexPrimaryType(factory1)
    KoinDefinition(module, factory1)
    val definition2 = BeanDefinition(scopeQualifier, TableauListToggleViewModel::class, null, ServiceDefinitionFunction(21), Kind.Factory, emptyList())
    val factory2 = FactoryInstanceFactory(definition2)
    module.indexPrimaryType(factory2)
    KoinDefinition(module, factory2)
    val definition3 = BeanDefinition(scopeQualifier, TVOverlayTabsViewModel::class, null, ServiceDefinitionFunction(22), Kind.Factory, emptyList())
    val factory3 = FactoryInstanceFactory(definition3)
    module.indexPrimaryType(factory3)
    KoinDefinition(module, factory3)
    // ChannelsTableauViewModel and TvChannelsTableauViewModel are different classes from different
    // packages, so they sit under separate keys with separate builders (23 and 24). A lookup for
    // one never yields the other.
    val definition4 = BeanDefinition(scopeQualifier, ChannelsTableauViewModel::class, null, ServiceDefinitionFunction(23), Kind.Factory, emptyList())
    val factory4 = FactoryInstanceFactory(definition4)
    module.indexPrimaryType(factory4)
    KoinDefinition(module, factory4)
    val definition5 = BeanDefinition(scopeQualifier, TvChannelsTableauViewModel::class, null, ServiceDefinitionFunction(24), Kind.Factory, emptyList())
    val factory5 = FactoryInstanceFactory(definition5)
    KoinDefinitions.declareKoinDefinition(module, factory5, module, factory5)
  }

  /**
   * Registers the tracking singletons, plus ImpressionCache as the one factory among them.
   */
  private fun defineTrackingModule(module: Module) {
    // Nine entries, eight of them singletons. With createdAtStart set, every tracker except
    // ImpressionCache is queued for eager creation, so a failing tracker builder shows up when the
    // eager instances are created rather than on first use.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, CoreTrackingLogger::class, null, ServiceDefinitionFunction(25), Kind.Singleton, emptyList())
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    val createdAtStart = module._createdAtStart
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    KoinDefinition(module, factory)
    val definition1 = BeanDefinition(scopeQualifier, TrackingManager::class, null, ServiceDefinitionFunction(26), Kind.Singleton, emptyList())
    val factory1 = SingleInstanceFactory(definition1)
    module.indexPrimaryType(factory1)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory1)
    }
    KoinDefinition(module, factory1)
    // A factory, unlike the trackers around it. Each consumer gets a separate ImpressionCache, so
    // impressions recorded in one are not seen through another.
    val definition2 = BeanDefinition(scopeQualifier, ImpressionCache::class, null, ServiceDefinitionFunction(27), Kind.Factory, emptyList())
    val factory2 = FactoryInstanceFactory(definition2)
    module.indexPrimaryType(factory2)
    KoinDefinition(module, factory2)
    // The cached createdAtStart value still applies after the ImpressionCache factory, because
    // that entry neither reads nor changes the flag. StreamTracker and StreamPlayerTracker are
    // checked against the same value as the two singletons before them.
    val definition3 = BeanDefinition(scopeQualifier, StreamTracker::class, null, ServiceDefinitionFunction(28), Kind.Singleton, emptyList())
    val factory3 = SingleInstanceFactory(definition3)
    module.indexPrimaryType(factory3)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory3)
    }
    KoinDefinition(module, factory3)
    val definition4 = BeanDefinition(scopeQualifier, StreamPlayerTracker::class, null, ServiceDefinitionFunction(29), Kind.Singleton, emptyList())
    val factory4 = SingleInstanceFactory(definition4)
    module.indexPrimaryType(factory4)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory4)
    }
    KoinDefinition(module, factory4)
    // Builders switch here from ServiceDefinitionFunction to FeatureDefinitionFunction, and that
    // family's numbering starts again at 0.
    val definition5 = BeanDefinition(scopeQualifier, CrashAnalytics::class, null, FeatureDefinitionFunction(0), Kind.Singleton, emptyList())
    val factory5 = SingleInstanceFactory(definition5)
    module.indexPrimaryType(factory5)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory5)
    }
    KoinDefinition(module, factory5)
    val definition6 = BeanDefinition(scopeQualifier, SifoTrackerClient::class, null, FeatureDefinitionFunction(1), Kind.Singleton, emptyList())
    val factory6 = SingleInstanceFactory(definition6)
    module.indexPrimaryType(factory6)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory6)
    }
    KoinDefinition(module, factory6)
    val definition7 = BeanDefinition(scopeQualifier, AdobeAnalyticsProvider::class, null, FeatureDefinitionFunction(2), Kind.Singleton, emptyList())
    val factory7 = SingleInstanceFactory(definition7)
    module.indexPrimaryType(factory7)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory7)
    }
    KoinDefinition(module, factory7)
    // SnowplowTracker, a singleton, ends the module with a plain KoinDefinition. As in the service
    // module, every entry here reaches the module through indexPrimaryType.
    val definition8 = BeanDefinition(scopeQualifier, SnowplowTracker::class, null, FeatureDefinitionFunction(3), Kind.Singleton, emptyList())
    val factory8 = SingleInstanceFactory(definition8)
    module.indexPrimaryType(factory8)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory8)
    }
    KoinDefinition(module, factory8)
  }

  /**
   * A single factory built by FeatureDefinitionFunction(4). Each TvHubViewModel request produces a
   * new instance, and nothing in this method depends on createdAtStart.
   */
  private fun defineTvHubModule(module: Module) {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, TvHubViewModel::class, null, FeatureDefinitionFunction(4), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
  }

  /**
   * ClipsPageUseCase is a factory rather than a singleton. No two consumers share a
   * ClipsPageUseCase object, so any state it holds belongs to a single consumer.
   */
  private fun defineUseCaseModule(module: Module) {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, ClipsPageUseCase::class, null, FeatureDefinitionFunction(5), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
  }

  /**
   * A singleton, so every consumer resolving WorkManager from this container shares one instance.
   */
  private fun defineWorkManagerModule(module: Module) {
    // Among this class's one-entry helpers, this is the only one that registers a singleton, and
    // so the only one where createdAtStart can cause eager creation.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, WorkManager::class, null, FeatureDefinitionFunction(6), Kind.Singleton, emptyList())
    val factory = SingleInstanceFactory(definition)
    // Although WorkManager is both the first and the last entry of this module, it is closed with
    // indexPrimaryType and KoinDefinition rather than declareKoinDefinition, because it is a
    // singleton.
    module.indexPrimaryType(factory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    KoinDefinition(module, factory)
  }

  /**
   * Two factories, BottomNavigationViewModel and ToolbarViewModel, built by
   * FeatureDefinitionFunction 7 and 8. The first is indexed directly, while the second reaches the
   * module only through declareKoinDefinition.
   */
  private fun defineBottomNavigationModule(module: Module) {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, BottomNavigationViewModel::class, null, FeatureDefinitionFunction(7), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    module.indexPrimaryType(factory)
    KoinDefinition(module, factory)
    val definition1 = BeanDefinition(scopeQualifier, ToolbarViewModel::class, null, FeatureDefinitionFunction(8), Kind.Factory, emptyList())
    val factory1 = FactoryInstanceFactory(definition1)
    KoinDefinitions.declareKoinDefinition(module, factory1, module, factory1)
  }

  /**
   * One factory built by FeatureDefinitionFunction(9). Each ClipsPageViewModel lookup gets a new
   * object, which is independent of the ClipsPageUseCase factory registered by
   * defineUseCaseModule.
   */
  private fun defineClipsModule(module: Module) {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, ClipsPageViewModel::class, null, FeatureDefinitionFunction(9), Kind.Factory, emptyList())
    val factory = FactoryInstanceFactory(definition)
    KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
  }

  /**
   * Registers eight offline singletons (progress, downloads, images, metadata, restrictions,
   * analytics) and two view-model factories.
   */
  private fun defineOfflineModule(module: Module) {
    // With createdAtStart set, this module queues eight eager instances, OfflineProgressService
    // through OfflineAnalyticsManager. The two view models at the end are never queued.
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, OfflineProgressService::class, null, FeatureDefinitionFunction(11), Kind.Singleton, emptyList())
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    val createdAtStart = module._createdAtStart
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
    KoinDefinition(module, factory)
    // DownloadManager comes from the se.tv4.nordicplayer package rather than this app's own
    // packages, but it is keyed, shared and optionally created at start in the same way as the
    // other offline singletons.
    val definition1 = BeanDefinition(scopeQualifier, DownloadManager::class, null, FeatureDefinitionFunction(12), Kind.Singleton, emptyList())
    val factory1 = SingleInstanceFactory(definition1)
    module.indexPrimaryType(factory1)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory1)
    }
    KoinDefinition(module, factory1)
    val definition2 = BeanDefinition(scopeQualifier, ImageDownloader::class, null, FeatureDefinitionFunction(13), Kind.Singleton, emptyList())
    val factory2 = SingleInstanceFactory(definition2)
    module.indexPrimaryType(factory2)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory2)
    }
    KoinDefinition(module, factory2)
    // ImageDownloadUseCase is a singleton here, while ClipsPageUseCase in defineUseCaseModule is a
    // factory. The word in a name does not decide the lifetime; the instance factory class does.
    val definition3 = BeanDefinition(scopeQualifier, ImageDownloadUseCase::class, null, FeatureDefinitionFunction(14), Kind.Singleton, emptyList())
    val factory3 = SingleInstanceFactory(definition3)
    module.indexPrimaryType(factory3)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory3)
    }
    KoinDefinition(module, factory3)
    // MetadataStore and RenoStore are the only definitions in this class keyed by a class from an
    // impl package. Because no extra types are bound, a consumer must ask for that exact
    // implementation class.
    val definition4 = BeanDefinition(scopeQualifier, MetadataStore::class, null, FeatureDefinitionFunction(15), Kind.Singleton, emptyList())
    val factory4 = SingleInstanceFactory(definition4)
    module.indexPrimaryType(factory4)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory4)
    }
    KoinDefinition(module, factory4)
    val definition5 = BeanDefinition(scopeQualifier, OfflineService::class, null, FeatureDefinitionFunction(16), Kind.Singleton, emptyList())
    val factory5 = SingleInstanceFactory(definition5)
    module.indexPrimaryType(factory5)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory5)
    }
    KoinDefinition(module, factory5)
    val definition6 = BeanDefinition(scopeQualifier, DownloadRestrictions::class, null, FeatureDefinitionFunction(17), Kind.Singleton, emptyList())
    val factory6 = SingleInstanceFactory(definition6)
    module.indexPrimaryType(factory6)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory6)
    }
    KoinDefinition(module, factory6)
    val definition7 = BeanDefinition(scopeQualifier, OfflineAnalyticsManager::class, null, FeatureDefinitionFunction(18), Kind.Singleton, emptyList())
    val factory7 = SingleInstanceFactory(definition7)
    module.indexPrimaryType(factory7)
    if (createdAtStart) {
        module.prepareForCreationAtStart(factory7)
    }
    KoinDefinition(module, factory7)
    // DownloadViewModel is a factory built by FeatureDefinitionFunction(19), so every download
    // view model is a fresh object over the shared offline singletons registered above.
    val definition8 = BeanDefinition(scopeQualifier, DownloadViewModel::class, null, FeatureDefinitionFunction(19), Kind.Factory, emptyList())
    val factory8 = FactoryInstanceFactory(definition8)
    module.indexPrimaryType(factory8)
    KoinDefinition(module, factory8)
    // FeatureDefinitionFunction(10) breaks from the 11–19 sequence above. The number selects the
    // builder regardless of declaration position, so it must stay attached to OfflineViewModel if
    // entries are reordered.
    val definition9 = BeanDefinition(scopeQualifier, OfflineViewModel::class, null, FeatureDefinitionFunction(10), Kind.Factory, emptyList())
    val factory9 = FactoryInstanceFactory(definition9)
    KoinDefinitions.declareKoinDefinition(module, factory9, module, factory9)
  }

  /**
   * Dispatches on index. Indices 0–15 and the else branch register definitions inline, 17–28
   * delegate to the define helpers, and 16 configures WebSockets. Every branch except 16 casts p1
   * to Module, so a null or non-Module argument fails at the cast before anything is registered.
   */
  override fun invoke(p1: Any?) {
      when (index) {
          // Across this class, the ServiceDefinitionFunction, FeatureDefinitionFunction,
          // MainDefinitionFunction and StoreDefinitionFunction families each use their numbers 0
          // to 29 exactly once, and PlayerDefinitionFunction uses only 0 and 1. Every builder is
          // therefore bound to exactly one definition, and reusing a number would point two keys
          // at the same builder.
          0 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // Boxed Integer class, as the qualified definition is registered under it
              val definition = BeanDefinition(scopeQualifier, Int::class.javaObjectType.kotlin, ImagingModule.qualifier, MainDefinitionFunction(0), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              // With createdAtStart true, both entries of this branch are queued: the qualified
              // Integer and ImageLoader. Nothing in branch 0 is a factory.
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              // Unlike the Integer above, ImageLoader carries no qualifier, so plain ImageLoader
              // lookups resolve to this definition.
              val definition1 = BeanDefinition(scopeQualifier, ImageLoader::class, null, MainDefinitionFunction(1), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
          }
          // Two factories built by MainDefinitionFunction 2 and 3. ActivationViewModel is indexed
          // directly, while LoginLandingViewModel, the final entry, goes through
          // declareKoinDefinition. Neither is affected by createdAtStart.
          1 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, ActivationViewModel::class, null, MainDefinitionFunction(2), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              module.indexPrimaryType(factory)
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, LoginLandingViewModel::class, null, MainDefinitionFunction(3), Kind.Factory, emptyList())
              val factory1 = FactoryInstanceFactory(definition1)
              KoinDefinitions.declareKoinDefinition(module, factory1, module, factory1)
          }
          // MainPresenter is the branch's only entry and a factory, so every lookup gets a new
          // presenter and the container keeps none alive.
          2 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, MainPresenter::class, null, MainDefinitionFunction(4), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
          }
          3 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // MainModule.qualifier keeps this String apart from any other String definition in
              // the graph. Consumers must ask with the same qualifier; an unqualified String
              // lookup will not match it.
              val definition = BeanDefinition(scopeQualifier, String::class, MainModule.qualifier, MainDefinitionFunction(5), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              // UrlConfig and TV4BuildConfig are unqualified singletons, so any plain lookup of
              // either type in the root scope resolves here. This differs from the qualified
              // String above, which needs MainModule.qualifier.
              val definition1 = BeanDefinition(scopeQualifier, UrlConfig::class, null, MainDefinitionFunction(6), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, TV4BuildConfig::class, null, MainDefinitionFunction(7), Kind.Singleton, emptyList())
              val factory2 = SingleInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory2)
              }
              KoinDefinition(module, factory2)
          }
          // Two singletons and one factory. Every MessageBannerViewModel lookup creates a new
          // object, while ServiceMessagesService and MessagesToShowUseCase are created at most
          // once per container.
          4 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, ServiceMessagesService::class, null, MainDefinitionFunction(8), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, MessagesToShowUseCase::class, null, MainDefinitionFunction(9), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, MessageBannerViewModel::class, null, MainDefinitionFunction(10), Kind.Factory, emptyList())
              val factory2 = FactoryInstanceFactory(definition2)
              KoinDefinitions.declareKoinDefinition(module, factory2, module, factory2)
          }
          // Four factories built by MainDefinitionFunction 11 to 14 in order. The first three are
          // indexed directly, and ManageProfilesViewModel, the last, is handed over through
          // declareKoinDefinition.
          5 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, AccountInfoViewModel::class, null, MainDefinitionFunction(11), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              module.indexPrimaryType(factory)
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, MyAccountMenuViewModel::class, null, MainDefinitionFunction(12), Kind.Factory, emptyList())
              val factory1 = FactoryInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, AccountSettingsViewModel::class, null, MainDefinitionFunction(13), Kind.Factory, emptyList())
              val factory2 = FactoryInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              KoinDefinition(module, factory2)
              val definition3 = BeanDefinition(scopeQualifier, ManageProfilesViewModel::class, null, MainDefinitionFunction(14), Kind.Factory, emptyList())
              val factory3 = FactoryInstanceFactory(definition3)
              KoinDefinitions.declareKoinDefinition(module, factory3, module, factory3)
          }
          // One factory built by MainDefinitionFunction(15). MyListViewModel is rebuilt on every
          // lookup.
          6 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, MyListViewModel::class, null, MainDefinitionFunction(15), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
          }
          // NavigatorFactory is a shared singleton, while ActivityNavigator is a factory. Every
          // ActivityNavigator lookup yields a new object, and only NavigatorFactory can be created
          // at start.
          7 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, NavigatorFactory::class, null, MainDefinitionFunction(16), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              if (module._createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, ActivityNavigator::class, null, MainDefinitionFunction(17), Kind.Factory, emptyList())
              val factory1 = FactoryInstanceFactory(definition1)
              KoinDefinitions.declareKoinDefinition(module, factory1, module, factory1)
          }
          // With createdAtStart set, NotificationSettingsService, AirshipInboxService and
          // NotificationsInitializer are all queued for eager creation. A failure in any of their
          // builders would therefore appear when eager instances are created, not on first lookup.
          8 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, NotificationSettingsService::class, null, MainDefinitionFunction(18), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, AirshipInboxService::class, null, MainDefinitionFunction(19), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, NotificationsInitializer::class, null, MainDefinitionFunction(20), Kind.Singleton, emptyList())
              val factory2 = SingleInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory2)
              }
              KoinDefinition(module, factory2)
              val definition3 = BeanDefinition(scopeQualifier, NotificationCenterViewModel::class, null, MainDefinitionFunction(21), Kind.Factory, emptyList())
              val factory3 = FactoryInstanceFactory(definition3)
              KoinDefinitions.declareKoinDefinition(module, factory3, module, factory3)
          }
          // PageApi and ContentPageUrlLauncher are singletons built by MainDefinitionFunction 22
          // and 23. MobileContentPageViewModel is a factory, so each page view model is new while
          // those two are shared.
          9 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, PageApi::class, null, MainDefinitionFunction(22), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, ContentPageUrlLauncher::class, null, MainDefinitionFunction(23), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, MobileContentPageViewModel::class, null, MainDefinitionFunction(24), Kind.Factory, emptyList())
              val factory2 = FactoryInstanceFactory(definition2)
              KoinDefinitions.declareKoinDefinition(module, factory2, module, factory2)
          }
          // PanelApi is this branch's only entry. Because it is a singleton, the branch ends on
          // KoinDefinition rather than declareKoinDefinition, and the flag is read inline.
          10 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, PanelApi::class, null, MainDefinitionFunction(25), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              if (module._createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
          }
          11 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // PollApi is built by StoreDefinitionFunction while the other singletons in this
              // branch use MainDefinitionFunction. Keep each builder number paired with its class
              // when moving entries.
              val definition = BeanDefinition(scopeQualifier, PollApi::class, null, StoreDefinitionFunction(6), Kind.Singleton, emptyList())
              // PollApi is indexed under its own type with no qualifier, so it is reached by a
              // plain PollApi lookup. This is separate from the two qualified PollService entries
              // below.
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              // VoteTrackingState is a singleton. Any view model in this branch that resolves it
              // receives the same object, once per container.
              val definition1 = BeanDefinition(scopeQualifier, VoteTrackingState::class, null, MainDefinitionFunction(27), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              // Both PollService singletons share one type and differ only by qualifier. A
              // consumer must request one of these two qualifiers, since an unqualified
              // PollService lookup matches neither. Giving both the same qualifier would put them
              // on the same key.
              val playerPollQualifier = a("playerPollService")
              val definition2 = BeanDefinition(scopeQualifier, PollService::class, playerPollQualifier, MainDefinitionFunction(28), Kind.Singleton, emptyList())
              val factory2 = SingleInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory2)
              }
              KoinDefinition(module, factory2)
              // Each qualified PollService has its own builder, MainDefinitionFunction 28 and 29.
              // The two singletons are built separately and remain two distinct objects even
              // though they share a type.
              val cdpPollQualifier = a("cdpPollService")
              val definition3 = BeanDefinition(scopeQualifier, PollService::class, cdpPollQualifier, MainDefinitionFunction(29), Kind.Singleton, emptyList())
              val factory3 = SingleInstanceFactory(definition3)
              module.indexPrimaryType(factory3)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory3)
              }
              KoinDefinition(module, factory3)
              // From here the branch registers fifteen factories. Fourteen are built by
              // StoreDefinitionFunction 0 to 5 and 7 to 14, since 6 is already taken by PollApi
              // above. None of them is queued for eager creation.
              val definition4 = BeanDefinition(scopeQualifier, VotingAutomaticOpenViewModel::class, null, StoreDefinitionFunction(0), Kind.Factory, emptyList())
              val factory4 = FactoryInstanceFactory(definition4)
              module.indexPrimaryType(factory4)
              KoinDefinition(module, factory4)
              val definition5 = BeanDefinition(scopeQualifier, EliminationVotingViewModel::class, null, StoreDefinitionFunction(1), Kind.Factory, emptyList())
              val factory5 = FactoryInstanceFactory(definition5)
              module.indexPrimaryType(factory5)
              KoinDefinition(module, factory5)
              val definition6 = BeanDefinition(scopeQualifier, EliminationVoteBudgetSpentViewModel::class, null, StoreDefinitionFunction(2), Kind.Factory, emptyList())
              val factory6 = FactoryInstanceFactory(definition6)
              module.indexPrimaryType(factory6)
              KoinDefinition(module, factory6)
              val definition7 = BeanDefinition(scopeQualifier, EliminationLoginPromptViewModel::class, null, StoreDefinitionFunction(3), Kind.Factory, emptyList())
              val factory7 = FactoryInstanceFactory(definition7)
              module.indexPrimaryType(factory7)
              KoinDefinition(module, factory7)
              val definition8 = BeanDefinition(scopeQualifier, SurveyLoginPromptViewModel::class, null, StoreDefinitionFunction(4), Kind.Factory, emptyList())
              val factory8 = FactoryInstanceFactory(definition8)
              module.indexPrimaryType(factory8)
              KoinDefinition(module, factory8)
              val definition9 = BeanDefinition(scopeQualifier, EliminationVoteSuccessViewModel::class, null, StoreDefinitionFunction(5), Kind.Factory, emptyList())
              val factory9 = FactoryInstanceFactory(definition9)
              module.indexPrimaryType(factory9)
              KoinDefinition(module, factory9)
              // AutomaticOpenConfirmViewModel takes StoreDefinitionFunction(7). The builder
              // numbers in this run skip 6, which is paired with PollApi at the top of the branch.
              val definition10 = BeanDefinition(scopeQualifier, AutomaticOpenConfirmViewModel::class, null, StoreDefinitionFunction(7), Kind.Factory, emptyList())
              val factory10 = FactoryInstanceFactory(definition10)
              module.indexPrimaryType(factory10)
              KoinDefinition(module, factory10)
              val definition11 = BeanDefinition(scopeQualifier, PlayerPollViewModel::class, null, StoreDefinitionFunction(8), Kind.Factory, emptyList())
              val factory11 = FactoryInstanceFactory(definition11)
              module.indexPrimaryType(factory11)
              KoinDefinition(module, factory11)
              val definition12 = BeanDefinition(scopeQualifier, SurveyResultListViewModel::class, null, StoreDefinitionFunction(9), Kind.Factory, emptyList())
              val factory12 = FactoryInstanceFactory(definition12)
              module.indexPrimaryType(factory12)
              KoinDefinition(module, factory12)
              val definition13 = BeanDefinition(scopeQualifier, SurveyOptionListViewModel::class, null, StoreDefinitionFunction(10), Kind.Factory, emptyList())
              val factory13 = FactoryInstanceFactory(definition13)
              module.indexPrimaryType(factory13)
              KoinDefinition(module, factory13)
              val definition14 = BeanDefinition(scopeQualifier, VoteContestantsViewModel::class, null, StoreDefinitionFunction(11), Kind.Factory, emptyList())
              val factory14 = FactoryInstanceFactory(definition14)
              module.indexPrimaryType(factory14)
              KoinDefinition(module, factory14)
              // Written fully qualified because a different class with the same simple name, from
              // ui.mobile.cdp, is imported and registered above. The two are separate types and
              // therefore separate keys.
              val definition15 = BeanDefinition(scopeQualifier, se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel::class, null, StoreDefinitionFunction(12), Kind.Factory, emptyList())
              val factory15 = FactoryInstanceFactory(definition15)
              module.indexPrimaryType(factory15)
              KoinDefinition(module, factory15)
              // EliminationVotingSuccessViewModel from the common player package and
              // EliminationVoteSuccessViewModel from the mobile cdp package have different names,
              // and so different keys. A lookup for one never returns the other.
              val definition16 = BeanDefinition(scopeQualifier, EliminationVotingSuccessViewModel::class, null, StoreDefinitionFunction(13), Kind.Factory, emptyList())
              val factory16 = FactoryInstanceFactory(definition16)
              module.indexPrimaryType(factory16)
              KoinDefinition(module, factory16)
              // PollsViewModel is the last StoreDefinitionFunction-built factory in this branch,
              // with number 14. The next entry switches back to MainDefinitionFunction.
              val definition17 = BeanDefinition(scopeQualifier, PollsViewModel::class, null, StoreDefinitionFunction(14), Kind.Factory, emptyList())
              val factory17 = FactoryInstanceFactory(definition17)
              module.indexPrimaryType(factory17)
              KoinDefinition(module, factory17)
              // This view model is built by MainDefinitionFunction(26), although every other view
              // model in this branch uses StoreDefinitionFunction. The pairing is deliberate in
              // the sense that the number, not the position, picks the builder.
              val definition18 = BeanDefinition(scopeQualifier, EliminationAllBudgetSpentViewModel::class, null, MainDefinitionFunction(26), Kind.Factory, emptyList())
              val factory18 = FactoryInstanceFactory(definition18)
              KoinDefinitions.declareKoinDefinition(module, factory18, module, factory18)
          }
          // One factory built by StoreDefinitionFunction(15). PortabilityViewModel is rebuilt on
          // every lookup.
          12 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, PortabilityViewModel::class, null, StoreDefinitionFunction(15), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              KoinDefinitions.declareKoinDefinition(module, factory, module, factory)
          }
          13 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // Registers fourteen storage singletons. Their builder numbers (21, 26–29, 16–20,
              // 22–25) do not follow declaration order, so each number stays tied to its class
              // when the list is edited.
              val definition = BeanDefinition(scopeQualifier, AdvertisingSettingsStore::class, null, StoreDefinitionFunction(21), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, AnalyticsSettingsStore::class, null, StoreDefinitionFunction(26), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              val definition2 = BeanDefinition(scopeQualifier, AppRatingStore::class, null, StoreDefinitionFunction(27), Kind.Singleton, emptyList())
              val factory2 = SingleInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory2)
              }
              KoinDefinition(module, factory2)
              val definition3 = BeanDefinition(scopeQualifier, EngineeringSettingsStore::class, null, StoreDefinitionFunction(28), Kind.Singleton, emptyList())
              val factory3 = SingleInstanceFactory(definition3)
              module.indexPrimaryType(factory3)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory3)
              }
              KoinDefinition(module, factory3)
              // With createdAtStart set, all fourteen stores in this branch are queued. That is
              // the largest eager group in this class, ahead of the nine in defineServiceModule.
              val definition4 = BeanDefinition(scopeQualifier, PlayerSettingsStore::class, null, StoreDefinitionFunction(29), Kind.Singleton, emptyList())
              val factory4 = SingleInstanceFactory(definition4)
              module.indexPrimaryType(factory4)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory4)
              }
              KoinDefinition(module, factory4)
              val definition5 = BeanDefinition(scopeQualifier, MessageStore::class, null, StoreDefinitionFunction(16), Kind.Singleton, emptyList())
              val factory5 = SingleInstanceFactory(definition5)
              module.indexPrimaryType(factory5)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory5)
              }
              KoinDefinition(module, factory5)
              val definition6 = BeanDefinition(scopeQualifier, UserStore::class, null, StoreDefinitionFunction(17), Kind.Singleton, emptyList())
              val factory6 = SingleInstanceFactory(definition6)
              module.indexPrimaryType(factory6)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory6)
              }
              KoinDefinition(module, factory6)
              val definition7 = BeanDefinition(scopeQualifier, NotificationStore::class, null, StoreDefinitionFunction(18), Kind.Singleton, emptyList())
              val factory7 = SingleInstanceFactory(definition7)
              module.indexPrimaryType(factory7)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory7)
              }
              KoinDefinition(module, factory7)
              val definition8 = BeanDefinition(scopeQualifier, PushNextContentStore::class, null, StoreDefinitionFunction(19), Kind.Singleton, emptyList())
              val factory8 = SingleInstanceFactory(definition8)
              module.indexPrimaryType(factory8)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory8)
              }
              KoinDefinition(module, factory8)
              val definition9 = BeanDefinition(scopeQualifier, RemoteConfigStore::class, null, StoreDefinitionFunction(20), Kind.Singleton, emptyList())
              val factory9 = SingleInstanceFactory(definition9)
              module.indexPrimaryType(factory9)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory9)
              }
              KoinDefinition(module, factory9)
              val definition10 = BeanDefinition(scopeQualifier, PollStore::class, null, StoreDefinitionFunction(22), Kind.Singleton, emptyList())
              val factory10 = SingleInstanceFactory(definition10)
              module.indexPrimaryType(factory10)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory10)
              }
              KoinDefinition(module, factory10)
              val definition11 = BeanDefinition(scopeQualifier, RenoStore::class, null, StoreDefinitionFunction(23), Kind.Singleton, emptyList())
              val factory11 = SingleInstanceFactory(definition11)
              module.indexPrimaryType(factory11)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory11)
              }
              KoinDefinition(module, factory11)
              val definition12 = BeanDefinition(scopeQualifier, InfoToastersStore::class, null, StoreDefinitionFunction(24), Kind.Singleton, emptyList())
              val factory12 = SingleInstanceFactory(definition12)
              module.indexPrimaryType(factory12)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory12)
              }
              KoinDefinition(module, factory12)
              // OfflineSettingsStore comes from the services.offline package rather than
              // api.storage like most stores here. It is still registered by the same singleton
              // recipe and closes the branch with a plain KoinDefinition.
              val definition13 = BeanDefinition(scopeQualifier, OfflineSettingsStore::class, null, StoreDefinitionFunction(25), Kind.Singleton, emptyList())
              val factory13 = SingleInstanceFactory(definition13)
              module.indexPrimaryType(factory13)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory13)
              }
              KoinDefinition(module, factory13)
          }
          // Two singletons built by ServiceDefinitionFunction 0 and 1. With createdAtStart set,
          // RecommendationChannelUpdater and RecommendationChannelInitializer are both created at
          // start; otherwise each waits for its first lookup.
          14 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              val definition = BeanDefinition(scopeQualifier, RecommendationChannelUpdater::class, null, ServiceDefinitionFunction(0), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, RecommendationChannelInitializer::class, null, ServiceDefinitionFunction(1), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
          }
          15 -> {
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // RenoApi itself has no qualifier, so plain RenoApi lookups resolve here. The two
              // definitions after it can only be reached with their RenoModule qualifiers.
              val definition = BeanDefinition(scopeQualifier, RenoApi::class, null, ServiceDefinitionFunction(2), Kind.Singleton, emptyList())
              val factory = SingleInstanceFactory(definition)
              module.indexPrimaryType(factory)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory)
              }
              KoinDefinition(module, factory)
              // The RenoModule qualifiers keep this trust manager and HttpClient apart from any
              // other X509TrustManager or HttpClient in the graph. Consumers must request them
              // with those same qualifiers.
              val definition1 = BeanDefinition(scopeQualifier, X509TrustManager::class, RenoModule.trustManagerQualifier, ServiceDefinitionFunction(3), Kind.Singleton, emptyList())
              val factory1 = SingleInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory1)
              }
              KoinDefinition(module, factory1)
              // The HttpClient uses builder ServiceDefinitionFunction(4), separate from the trust
              // manager's builder 3. They are two distinct singletons, each created at most once
              // per container.
              val definition2 = BeanDefinition(scopeQualifier, HttpClient::class, RenoModule.httpClientQualifier, ServiceDefinitionFunction(4), Kind.Singleton, emptyList())
              val factory2 = SingleInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory2)
              }
              KoinDefinition(module, factory2)
          }
          16 -> {
              // This is the only branch whose argument is not a Module: p1 is the WebSockets
              // plugin config. Invoking this index with a Module fails at the cast.
              val config = p1 as WebSockets.Config
              // Typed WebSocket frames are serialized and deserialized through Gson.
              config.contentConverter = GsonWebsocketContentConverter()
              // Like the converter assignment above, this writes directly onto the config object
              // passed in. The branch returns nothing and registers no definitions.
              config.b = 60000L
          }
          17 -> {
              // Indices 17–28 each hand the module to one helper and do nothing else.
              defineSearchModule(p1 as Module)
          }
          18 -> {
              defineServiceModule(p1 as Module)
          }
          19 -> {
              defineShowAllModule(p1 as Module)
          }
          20 -> {
              defineTvSearchModule(p1 as Module)
          }
          21 -> {
              defineTableauModule(p1 as Module)
          }
          22 -> {
              defineTrackingModule(p1 as Module)
          }
          23 -> {
              defineTvHubModule(p1 as Module)
          }
          24 -> {
              defineUseCaseModule(p1 as Module)
          }
          25 -> {
              defineWorkManagerModule(p1 as Module)
          }
          26 -> {
              defineBottomNavigationModule(p1 as Module)
          }
          27 -> {
              defineClipsModule(p1 as Module)
          }
          28 -> {
              defineOfflineModule(p1 as Module)
          }
          else -> {
              // Reached for every index not listed above, including negatives and anything above
              // 28. An unexpected index therefore registers the player definitions rather than
              // failing.
              val module = p1 as Module
              val scopeQualifier = ScopeRegistry.rootScopeQualifier
              // CardPlayer and TrailerPlayer are factories, so every lookup builds a separate
              // player instance.
              val definition = BeanDefinition(scopeQualifier, CardPlayer::class, null, FeatureDefinitionFunction(23), Kind.Factory, emptyList())
              val factory = FactoryInstanceFactory(definition)
              module.indexPrimaryType(factory)
              KoinDefinition(module, factory)
              val definition1 = BeanDefinition(scopeQualifier, TrailerPlayer::class, null, FeatureDefinitionFunction(26), Kind.Factory, emptyList())
              val factory1 = FactoryInstanceFactory(definition1)
              module.indexPrimaryType(factory1)
              KoinDefinition(module, factory1)
              // ClipPlayerViewModel, ClipListViewModel and NextClipViewModel take
              // FeatureDefinitionFunction 27, 28 and 29 in order. Each lookup of any of them
              // yields a new object.
              val definition2 = BeanDefinition(scopeQualifier, ClipPlayerViewModel::class, null, FeatureDefinitionFunction(27), Kind.Factory, emptyList())
              val factory2 = FactoryInstanceFactory(definition2)
              module.indexPrimaryType(factory2)
              KoinDefinition(module, factory2)
              val definition3 = BeanDefinition(scopeQualifier, ClipListViewModel::class, null, FeatureDefinitionFunction(28), Kind.Factory, emptyList())
              val factory3 = FactoryInstanceFactory(definition3)
              module.indexPrimaryType(factory3)
              KoinDefinition(module, factory3)
              val definition4 = BeanDefinition(scopeQualifier, NextClipViewModel::class, null, FeatureDefinitionFunction(29), Kind.Factory, emptyList())
              val factory4 = FactoryInstanceFactory(definition4)
              module.indexPrimaryType(factory4)
              KoinDefinition(module, factory4)
              // The builder family changes here. After FeatureDefinitionFunction 29,
              // CountDownViewModel and PlayerLauncher use PlayerDefinitionFunction 0 and 1, the
              // only PlayerDefinitionFunction numbers in this file.
              val definition5 = BeanDefinition(scopeQualifier, CountDownViewModel::class, null, PlayerDefinitionFunction(0), Kind.Factory, emptyList())
              val factory5 = FactoryInstanceFactory(definition5)
              module.indexPrimaryType(factory5)
              KoinDefinition(module, factory5)
              // PlayerLauncher, CastProviderHolder and PlayerConfigurationProvider are the only
              // singletons in this branch and the only ones that honour createdAtStart. The
              // players and view models around them are rebuilt per lookup.
              val definition6 = BeanDefinition(scopeQualifier, PlayerLauncher::class, null, PlayerDefinitionFunction(1), Kind.Singleton, emptyList())
              val factory6 = SingleInstanceFactory(definition6)
              module.indexPrimaryType(factory6)
              val createdAtStart = module._createdAtStart
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory6)
              }
              KoinDefinition(module, factory6)
              // CastProviderHolder goes back to FeatureDefinitionFunction with number 20. The else
              // branch covers that family's numbers 20 to 29 out of declaration order: 23, 26 to
              // 29, then 20 to 22, 24 and 25.
              val definition7 = BeanDefinition(scopeQualifier, CastProviderHolder::class, null, FeatureDefinitionFunction(20), Kind.Singleton, emptyList())
              val factory7 = SingleInstanceFactory(definition7)
              module.indexPrimaryType(factory7)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory7)
              }
              KoinDefinition(module, factory7)
              val definition8 = BeanDefinition(scopeQualifier, PlayerConfigurationProvider::class, null, FeatureDefinitionFunction(21), Kind.Singleton, emptyList())
              val factory8 = SingleInstanceFactory(definition8)
              module.indexPrimaryType(factory8)
              if (createdAtStart) {
                  module.prepareForCreationAtStart(factory8)
              }
              KoinDefinition(module, factory8)
              // PlayerViewModel is a factory. Each player screen that resolves it gets its own
              // view model, while all of them share the PlayerLauncher, CastProviderHolder and
              // PlayerConfigurationProvider singletons above.
              val definition9 = BeanDefinition(scopeQualifier, PlayerViewModel::class, null, FeatureDefinitionFunction(22), Kind.Factory, emptyList())
              val factory9 = FactoryInstanceFactory(definition9)
              module.indexPrimaryType(factory9)
              KoinDefinition(module, factory9)
              val definition10 = BeanDefinition(scopeQualifier, NavigatorViewModel::class, null, FeatureDefinitionFunction(24), Kind.Factory, emptyList())
              val factory10 = FactoryInstanceFactory(definition10)
              module.indexPrimaryType(factory10)
              KoinDefinition(module, factory10)
              // PlayerEpisodesViewModel closes both this branch and invoke. As the final entry and
              // a factory, it is the only one here handed to declareKoinDefinition.
              val definition11 = BeanDefinition(scopeQualifier, PlayerEpisodesViewModel::class, null, FeatureDefinitionFunction(25), Kind.Factory, emptyList())
              val factory11 = FactoryInstanceFactory(definition11)
              KoinDefinitions.declareKoinDefinition(module, factory11, module, factory11)
          }
      }
    }

}
