/*
 * Holds the phone detail page's state and turns it into the flat list of page items the fragment
 * shows. load or refresh fetches the program, derives its tabs and selected tab, starts observing
 * polls when voting applies, and for a series fetches one season. Every change to the program,
 * season, tab, polls or offline data ends in updatePageComponents, which rebuilds the whole list
 * from these fields. Further episode and clip pages are appended on demand, guarded so only one
 * request runs per season or per panel. Playback, navigation, dialogs and errors reach the
 * fragment once each through the actions flow.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.series.Season
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollsState
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import timber.log.Timber

/**
 * Detail page state for phones: the program, its tabs, the selected season with the episodes
 * fetched so far, and one-shot actions for the fragment.
 */
class CdpViewModel(
    private val cdpApi: CdpApi,
    private val panelApi: PanelApi,
    private val pollService: PollService,
    private val favoritesService: FavoritesService,
    private val deviceClass: DeviceClass,
    private val deviceConfig: DeviceConfig,
    private val remoteConfigCache: RemoteConfigCache,
    private val userStore: UserStore,
    private val pollStore: PollStore,
    private val voteTrackingState: VoteTrackingState,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * One-shot requests to the fragment, sent through actions rather than kept as state so each is
     * handled once.
     */
    sealed class Action {
        data class ShowSeasonSelector(val selectedIndex: Int, val seasons: List<Season>) : Action()
        object ShowErrorLoadingMoreEpisodes : Action()
        object ShowErrorLoadingMoreClips : Action()
        data class PlayAsset(val assetId: String, val panelId: String? = null) : Action()
        data class ShowPollDialog(val type: PollDialogueType) : Action()
        data class PlayTrailer(val trailerId: String) : Action()
        data class OpenShowAll(val clipComponentId: String?) : Action()
        data class OpenCdp(val programAssetId: String) : Action()
        data class OpenPage(val pageId: String?, val pageType: PageType, val title: String?) : Action()
    }

    /**
     * Which voting dialog the fragment opens; this class emits only VOTE_ON_ELIMINATION,
     * LOGIN_TO_VOTE_ON_SURVEY and LOGIN_TO_VOTE_ON_ELIMINATION.
     */
    enum class PollDialogueType {
        BUDGET_SPENT,
        VOTE_ON_ELIMINATION,
        ELIMINATION_VOTE_SUCCESS,
        LOGIN_TO_VOTE_ON_SURVEY,
        LOGIN_TO_VOTE_ON_ELIMINATION,
    }

    /**
     * No replay and a buffer of eight, so tryEmit never suspends: an action emitted while nobody
     * collects is lost, and when eight are already waiting for a slow collector tryEmit returns
     * false and drops it.
     */
    private val _actions = MutableSharedFlow<Action>(extraBufferCapacity = 8)
    val actions: SharedFlow<Action> = _actions

    /**
     * Rebuilt whole by updatePageComponents; it stays unset until a program has loaded.
     */
    private val _pageComponents = MutableLiveData<List<CdpPageItem>>()
    internal val pageComponents: LiveData<List<CdpPageItem>> = _pageComponents

    /** Set when the page can't be loaded, e.g. for an id the server doesn't know. */
    private val _loadError = MutableLiveData<RemoteApiException>()
    internal val loadError: LiveData<RemoteApiException> = _loadError

    /**
     * Empty before the first successful load.
     */
    private val _cdpPageTabs = MutableStateFlow<List<CdpPageTab>>(emptyList())
    val cdpPageTabs: StateFlow<List<CdpPageTab>> = _cdpPageTabs

    /**
     * Null until a load gives tabs, and stays null for a program without tabs; then no tab row and
     * no tab rows are listed.
     */
    private val _selectedTab = MutableStateFlow<CdpPageTab?>(null)
    val selectedTab: StateFlow<CdpPageTab?> = _selectedTab

    /**
     * Replaced by each load and by each appended clips page; while it is null every list builder
     * returns early.
     */
    var programAsset: ProgramAssetWithCdpContent? = null
        private set

    /** The selected season with the episodes fetched so far, in [selectedSortOrder]. */
    var selectedSeason: SeasonWithEpisodes? = null
        private set

    /** A new order refetches the selected season from its first page. */
    var selectedSortOrder: SortOrder = SortOrder.ASC
        set(value) {
            // Example: switching from ASC to DESC while season 2 shows fetches season 2 again from
            // offset 0 in DESC order; setting the same order does nothing, and with no season
            // shown only the order is stored.
            if (field != value) {
                field = value
                selectedSeason?.let { fetchSeason(it.id) }
            }
        }

    /**
     * Set to the program's id on each successful load.
     */
    var pageComponentId: String? = null
    /**
     * The program load in progress; cleared when it completes unless a newer load has replaced it.
     */
    var loadJob: Job? = null
    /**
     * Shared by the first-page fetch and by loading more, so starting a first-page fetch cancels a
     * pending page and a running fetch blocks loading more.
     */
    private var seasonJob: Job? = null
    /**
     * Collects the poll service's stream; cancelled by each new load.
     */
    private var pollJob: Job? = null

    /** The page's polls as the poll service last loaded them. */
    private var pollsState: PollsState? = null
    /**
     * Guards loadMoreEpisodes together with seasonJob.
     */
    private var loadingMoreEpisodes = false
    /**
     * Clip page requests in progress, keyed by panel id; each entry removes itself when its job
     * completes, so a panel has at most one request at a time.
     */
    val panelJobs = mutableMapOf<String, Job>()

    /**
     * Kept so refresh works before any program has loaded and so a deep-linked tab is honoured on
     * every load.
     */
    private var launchParams: CdpLauncher.LaunchParams? = null

    /** The offline state of each downloaded asset, keyed by asset id. */
    private var offlineMetaData: Map<String, CdpPageItem.OfflineMetaData> = emptyMap()

    /**
     * A later entry with the same asset id replaces an earlier one; the list is rebuilt at once,
     * or not at all before a program has loaded.
     */
    fun setOfflineMetaData(metaData: List<CdpPageItem.OfflineMetaData>) {
        offlineMetaData = metaData.associateBy { it.assetId }
        updatePageComponents()
    }

    /**
     * Without a program id the params are stored but nothing is fetched.
     */
    fun load(params: CdpLauncher.LaunchParams) {
        launchParams = params
        params.programAssetId?.let { getCdpData(it) }
    }

    /**
     * Prefers the loaded program's id, then the launch id; does nothing when neither is known.
     */
    fun refresh() {
        (programAsset?.id ?: launchParams?.programAssetId)?.let { getCdpData(it) }
    }

    /**
     * Both jobs are cancelled first so a reply for an earlier program or season can't overwrite
     * the new one.
     */
    fun getCdpData(assetId: String) {
        loadJob?.cancel()
        seasonJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val asset = cdpApi.fetchCdpProgram(assetId, includePanels = true)
                programAsset = asset
                pageComponentId = asset.id
                // The tabs depend on whether the user is logged in at load time; logging in
                // afterwards changes them only on the next load.
                val tabs = asset.availableTabs(canVote = userStore.user.isLoggedIn())
                _cdpPageTabs.value = tabs
                // A tab from a deep link wins when the page has it; otherwise the first tab.
                _selectedTab.value = launchParams?.tabFromDeeplink?.takeIf { it in tabs } ?: tabs.firstOrNull()
                observePolls(asset.id, tabs)
                if (asset is SeriesWithCdpContent) {
                    // A reload (a favourite added or removed) keeps the season shown.
                    val shownSeasonId = selectedSeason?.id
                    // Cleared before the fetch, so the rebuild below shows no old episodes against
                    // the new program. Example: with season 3 shown, a reload fetches season 3
                    // again if the series still lists it, otherwise its initial season.
                    selectedSeason = null
                    (asset.allSeasons.firstOrNull { it.id == shownSeasonId } ?: initialSeason(asset))?.let { fetchSeason(it.id) }
                }
                // Published while the season fetch may still run, so the header and tabs appear
                // before the episodes.
                updatePageComponents()
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to load cdp $assetId")
                // Only RemoteApiException is caught; the list keeps what it showed before and the
                // fragment learns of the failure from loadError.
                _loadError.value = e
            }
        }
        // The job is captured so that when an older load completes, the identity check leaves the
        // reference to a newer load that replaced it untouched.
        val job = loadJob
        job?.invokeOnCompletion { if (loadJob === job) loadJob = null }
    }

    /**
     * With mobile detail page voting switched on, the page's polls are loaded through the poll
     * service (which then holds them for the voting dialogs) while the page has a Voting tab.
     */
    private fun observePolls(assetId: String, tabs: List<CdpPageTab>) {
        pollJob?.cancel()
        pollsState = null
        // Without a Voting tab, or with the remote flag off, no polls are observed and pollsState
        // stays null.
        if (CdpPageTab.Voting !in tabs || !remoteConfigCache.getConfig().isMobileCdpVotingEnabled) return
        pollJob = viewModelScope.launch {
            // Loading and error states are ignored, so the page keeps the last polls it had until
            // a new success arrives.
            pollService.observePoll(assetId).collect { state ->
                if (state is RequestState.Success) {
                    pollsState = state.data
                    updatePageComponents()
                }
            }
        }
    }

    /**
     * The season of the suggested episode when there is one, else the first season that has
     * episodes.
     */
    private fun initialSeason(series: SeriesWithCdpContent): Season? {
        // Example: a suggested episode in season 4 picks season 4; with no suggestion, or a season
        // id missing from allSeasons, the first season with episodes is chosen. The result is null
        // when no season has any, and then no season is fetched.
        val suggestedSeasonId = series.suggestedEpisode?.episode?.seasonId
        return series.allSeasons.firstOrNull { it.id == suggestedSeasonId }
            ?: series.allSeasons.firstOrNull { it.numberOfEpisodes > 0 }
    }

    /**
     * Nothing is fetched; the list is rebuilt from data already loaded.
     */
    fun selectTab(cdpPageTab: CdpPageTab) {
        _selectedTab.value = cdpPageTab
        updatePageComponents()
    }

    /** Picked in the season selector: that season's episodes replace the shown ones. */
    fun sortSeasonsFor(seasonId: String) {
        // Picking the season already shown does nothing.
        if (seasonId != selectedSeason?.id) {
            fetchSeason(seasonId)
        }
    }

    /**
     * The index is -1 when the loaded season is missing from allSeasons; the result is null for a
     * program that is not a series, or before a season has loaded.
     */
    fun getSeasonOrderFilterOverlay(): Action.ShowSeasonSelector? {
        val series = programAsset as? SeriesWithCdpContent ?: return null
        val selected = selectedSeason ?: return null
        return Action.ShowSeasonSelector(series.allSeasons.indexOfFirst { it.id == selected.id }, series.allSeasons)
    }

    /**
     * A null overlay emits nothing, so the result of getSeasonOrderFilterOverlay can be passed
     * straight in.
     */
    fun showOverlay(overlay: Action?) {
        overlay?.let { _actions.tryEmit(it) }
    }

    private fun fetchSeason(seasonId: String) {
        seasonJob?.cancel()
        // A page request in flight is cancelled with the old job, so its guard is cleared here as
        // well.
        loadingMoreEpisodes = false
        seasonJob = viewModelScope.launch {
            try {
                // Always the first page, at offset 0, in the current order; the result replaces
                // the season rather than being merged into it.
                selectedSeason = cdpApi.fetchSeason(seasonId = seasonId, offset = 0, sortOrder = selectedSortOrder)
                updatePageComponents()
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to load season $seasonId")
                // A failed first page is reported with the same action as a failed later page.
                _actions.tryEmit(Action.ShowErrorLoadingMoreEpisodes)
            }
        }
    }

    /**
     * Ignored unless the Episodes tab is selected, since only that tab lists season episodes.
     */
    fun onScroll(reachedEnd: Boolean) {
        if (reachedEnd && _selectedTab.value == CdpPageTab.Episodes) {
            loadMoreEpisodes()
        }
    }

    /** Fetches the next page of the selected season and appends it; one request at a time. */
    fun loadMoreEpisodes() {
        val season = selectedSeason ?: return
        val nextOffset = season.content.pagination.nextPageOffset
        // Returns while any season request runs, including a first-page fetch, or when the server
        // reports no next page or gives no offset.
        if (loadingMoreEpisodes || seasonJob?.isActive == true || !season.content.pagination.hasNextPage || nextOffset == null) return
        loadingMoreEpisodes = true
        seasonJob = viewModelScope.launch {
            try {
                val page = cdpApi.fetchSeason(seasonId = season.id, offset = nextOffset, sortOrder = selectedSortOrder)
                // Merged with the season captured at the start; a fetchSeason in between cancels
                // this job, so an older season can't be merged back in.
                selectedSeason = page.mergeWith(season)
                updatePageComponents()
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to load more episodes of ${season.id}")
                _actions.tryEmit(Action.ShowErrorLoadingMoreEpisodes)
            } finally {
                // Cleared on success, failure and cancellation alike.
                loadingMoreEpisodes = false
            }
        }
    }

    /**
     * Needs a loaded program with a panel of that id that reports a next offset; a second call for
     * the same panel while a request runs is ignored.
     */
    fun loadMoreClips(componentId: String) {
        val asset = programAsset ?: return
        val panel = asset.cdpContent.panels.firstOrNull { it.id == componentId } ?: return
        val nextOffset = panel.content.pagination.nextPageOffset ?: return
        if (panelJobs.containsKey(componentId)) return
        val job = viewModelScope.launch {
            try {
                // Asks for CLIPS_PAGE_SIZE (12) clips from the panel's next offset.
                val page = panelApi.fetchPaginatedPanel(componentId, nextOffset, CLIPS_PAGE_SIZE)
                // A reply that is not a clips panel is dropped without an error.
                if (page is ClipsPanel) {
                    // Merged with the panel as it was at the call, then swapped into the current
                    // program.
                    programAsset = programAsset?.withClipsPanel(page.mergeClips(panel))
                    updatePageComponents()
                }
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to load more clips of $componentId")
                _actions.tryEmit(Action.ShowErrorLoadingMoreClips)
            }
        }
        panelJobs[componentId] = job
        // invokeOnCompletion runs at once if the job has already finished, so the entry never
        // outlives its job.
        job.invokeOnCompletion { panelJobs.remove(componentId) }
    }

    fun trackAndStartPlayback(id: String, fullLength: Boolean, panelId: String?) {
        _actions.tryEmit(Action.PlayAsset(id, panelId))
    }

    /**
     * A null trailer id emits nothing.
     */
    fun onTrailerPlayBackStarted(trailerId: String?) {
        trailerId?.let { _actions.tryEmit(Action.PlayTrailer(it)) }
    }

    fun openShowAll(clipComponentId: String?) {
        _actions.tryEmit(Action.OpenShowAll(clipComponentId))
    }

    /** Tracking happens before navigation and is skipped when no click event is given. */
    fun openCdp(recommendedAsset: RecommendedAsset, clickEvent: ClickEvent?) {
        // Tracking comes first so the click is recorded even if the navigation action is dropped.
        clickEvent?.let(trackingManager::trackEvent)
        _actions.tryEmit(Action.OpenCdp(recommendedAsset.id))
    }

    fun openPage(pageId: String?, pageType: PageType, title: String?) {
        _actions.tryEmit(Action.OpenPage(pageId, pageType, title))
    }

    fun onPollOptionSelected(surveyId: String?, alternativeId: String?) {
        // Null ids are ignored. A logged-out user gets the login dialog and nothing is selected;
        // otherwise the choice is stored in the poll service, the list is rebuilt to show it and
        // the confirm dialog is requested.
        if (surveyId == null || alternativeId == null) return
        if (!userStore.user.isLoggedIn()) {
            _actions.tryEmit(Action.ShowPollDialog(PollDialogueType.LOGIN_TO_VOTE_ON_ELIMINATION))
            return
        }
        pollService.selectOption(surveyId, alternativeId)
        updatePageComponents()
        _actions.tryEmit(Action.ShowPollDialog(PollDialogueType.VOTE_ON_ELIMINATION))
    }

    fun onSurveyPollVotePlaced(surveyId: String?, alternativeId: String?) {
        if (surveyId == null || alternativeId == null) return
        if (!userStore.user.isLoggedIn()) {
            _actions.tryEmit(Action.ShowPollDialog(PollDialogueType.LOGIN_TO_VOTE_ON_SURVEY))
            return
        }
        // The vote is confirmed in the background, and no action reports how it went.
        viewModelScope.launch {
            pollService.confirmVoteForSelectedSurveyPoll(surveyId, alternativeId)
        }
    }

    /**
     * Empty until a program has loaded; it serves as the page name in the tracking metadata of
     * clip panels and similar titles.
     */
    fun pageName(): String = programAsset?.let { "cdp/${it.slug}" } ?: ""

    /** Rebuilds the list: the series, movie or sport event header, tabs, then the selected tab's rows. */
    private fun updatePageComponents() {
        val asset = programAsset ?: return
        val tabs = _cdpPageTabs.value
        val selectedTab = _selectedTab.value
        val items = mutableListOf<CdpPageItem>()
        if (asset is SeriesWithCdpContent) {
            items += CdpPageItem.SeriesHeaderItem(asset, null, asset.isFavorite)
        } else if (asset is MovieWithCdpContent) {
            items += CdpPageItem.MovieHeaderItem(asset, offlineMetaData[asset.id], null, asset.isFavorite)
        } else if (asset is SportEventWithCdpContent) {
            items += CdpPageItem.SportEventHeaderItem(asset, null)
        }
        // No tab row without a selected tab or without tabs.
        if (selectedTab != null && tabs.isNotEmpty()) {
            items += CdpPageItem.TabsItem(selectedTab, tabs)
        }
        when (selectedTab) {
            CdpPageTab.Episodes -> if (asset is SeriesWithCdpContent) items += episodeItems(asset)
            // Falls back to a single message item when no polls are loaded, for example when
            // voting is switched off remotely.
            CdpPageTab.Voting -> items += pollItems(asset).ifEmpty { listOf(CdpPageItem.VotingMessageItem()) }
            CdpPageTab.Details -> items += asset.detailsItems()
            // Each panel's position in the list becomes its tracking index.
            CdpPageTab.Clips -> items += asset.cdpContent.panels.mapIndexed { index, panel ->
                CdpPageItem.ClipsPanelItem(panel, PanelMetaData(pageName(), panel.id, panel.title, index))
            }
            // Recommendations of any other kind are left out.
            CdpPageTab.SimilarTitles -> items += asset.cdpContent.recommendations.filterIsInstance<RecommendedAsset>().map {
                // Similar titles carry no panel id or title and index 0.
                CdpPageItem.SimilarTitlesItem(it, AssetMetaData(PanelMetaData(pageName(), null, null, 0), it.id))
            }
            else -> Unit
        }
        _pageComponents.value = items
    }

    /** One item per loaded poll, with the option the user has selected in it. */
    private fun pollItems(asset: ProgramAssetWithCdpContent): List<CdpPageItem> {
        // Read on each rebuild, so the option shown as selected follows the poll service's current
        // selection.
        val selection = pollService.getState()
        // Poll kinds other than elimination and survey are left out.
        return pollsState?.polls.orEmpty().mapNotNull { poll ->
            when (poll) {
                is EliminationPoll -> CdpPageItem.EliminationPollItem(
                    pollId = poll.id,
                    title = poll.title,
                    subtitle = poll.subtitle,
                    programNid = asset.id,
                    contestants = poll.options.map { it.contestant },
                    accentColor = poll.accentColor,
                    rules = poll.rules,
                    maxItemsNumber = poll.options.size,
                )
                is SurveyPoll -> CdpPageItem.SurveyPollItem(
                    pollId = poll.id,
                    status = poll.status,
                    programLogo = null,
                    title = poll.title,
                    subtitle = poll.subtitle,
                    inactiveTitle = poll.inactiveTitle,
                    inactiveSubtitle = poll.inactiveSubtitle,
                    resultTitle = poll.resultTitle,
                    resultSubtitle = poll.resultSubtitle,
                    imageUrl = poll.image?.main4x3?.url,
                    buttonText = poll.buttonText,
                    options = poll.options,
                    color = poll.color,
                    configuration = poll.resultConfiguration,
                    selectedPollId = selection.selectedPollId,
                    selectedOptionId = selection.selectedPollOptionId,
                )
                else -> null
            }
        }
    }

    private fun episodeItems(series: SeriesWithCdpContent): List<CdpPageItem> {
        val items = mutableListOf<CdpPageItem>()
        val seasonWithEpisodes = selectedSeason
        // The season's summary from allSeasons; if the loaded season is missing from the list, no
        // season rows are shown.
        val season = series.allSeasons.firstOrNull { it.id == seasonWithEpisodes?.id }
        if (seasonWithEpisodes != null && season != null) {
            // The second argument tells whether the series has more than one season.
            items += CdpPageItem.EpisodesHeaderItem(season, series.allSeasons.size > 1, selectedSortOrder)
            seasonWithEpisodes.content.episodes.forEach { episode ->
                items += if (episode.hasTierAccess) {
                    CdpPageItem.EpisodeItem(episode.id, episode, offlineMetaData[episode.id], null, series.images)
                } else {
                    CdpPageItem.UpsellEpisodeItem(episode.id, episode)
                }
            }
            // A trailing loading item appears while the server reports more pages.
            if (seasonWithEpisodes.content.pagination.hasNextPage) {
                items += CdpPageItem.EpisodesLoadingMoreItem(season)
            }
        }
        // The upcoming episode is listed even when no season has loaded.
        series.upcomingEpisode?.let { items += CdpPageItem.UpcomingEpisodeItem(it) }
        return items
    }

    companion object {
        private const val CLIPS_PAGE_SIZE = 12
    }
}
