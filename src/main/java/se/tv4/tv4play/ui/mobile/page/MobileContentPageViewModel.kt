/*
 * Loads a content page of panels, turns it into a flat list of display items, and publishes the
 * result through pageState, which the UI observes via pageStateLiveData. loadPage picks a fetch
 * routine from config.pageType and runs it in viewModelScope. updatePageState works out the
 * background color and toolbar style and rebuilds the items, while onPageLoadFailed publishes an
 * error with no items. The page fetch, the personalized-series refresh and the continue-watching
 * clear each keep their own Job handle: starting one cancels the previous run, and its completion
 * handler clears the handle only while the handle still points at that job. config must be
 * assigned before any method that reads it is called.
 */
package se.tv4.tv4play.ui.mobile.page

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.di.ContextStateProvider
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelType
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.page.models.ContentPageConfig
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.page.models.ContentPageLastLoadedMetadata
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import app.callbacks.DateFormatSupplier
import timber.log.Timber

class MobileContentPageViewModel(
    internal val pageApi: PageApi,
    internal val panelApi: PanelApi,
    private val personalizedMediaApi: PersonalizedMediaApi,
    private val favoritesRepo: FavoritesService,
    private val userStore: UserStore,
    internal val trackingManager: TrackingManager,
    internal val favoritesService: FavoritesService,
    internal val stateService: GlobalStateService,
    private val provideContext: ContextStateProvider,
    internal val provideCurrentMillis: DateFormatSupplier,
) : ViewModel() {

    internal val panelJobs = mutableMapOf<String, Job>()

    internal var pageJob: Job? = null
    /**
     * Null whenever no continue-watching clear is running; set and cleared only by
     * clearContinueWatching.
     */
    internal var continueWatchingJob: Job? = null
    /**
     * Non-null while a page fetch launched by loadPage is running; clearContinueWatching reads it
     * to decide whether to proceed.
     */
    internal var fetchPageJob: Job? = null
    internal var personalizedSeriesJob: Job? = null
    /**
     * Null until the first successful updatePageState; it gates clearContinueWatching and supplies
     * the title and id that page items carry.
     */
    internal var currentPage: PageWithPanels? = null
    /**
     * loadPage, updatePageState and onPageLoadFailed all read this, so calling any of them before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var config: ContentPageConfig
    var fadeProgress: Float = 0f
    var totalDyFromVerticalScrolls: Float = 0f
    /**
     * Starts at INITIAL; every update copies the current value, so any field a copy does not name
     * keeps its earlier value.
     */
    internal val pageState = MutableLiveState(ContentPageState.INITIAL)
    val pageStateLiveData = pageState.liveData

    /**
     * A null asset yields false without asking the service, so the suspend lookup happens only for
     * panels that have a favorite asset.
     */
    private suspend fun getIsFavorite(favoriteAsset: FavoriteAsset?): Boolean {
        return favoriteAsset?.let { favoritesService.isFavorite(it) } ?: false
    }

    /**
     * clearGlobalState is passed unchanged to the chosen fetch routine; this method only picks
     * that routine and manages its job handle.
     */
    fun loadPage(clearGlobalState: Boolean) {
        when (config.pageType) {
            PageType.STATIC_ALPHABETICAL -> {
                // Only one page fetch runs at a time. A new load cancels the one in flight. The
                // completion handler nulls the handle only while it still holds this job, so a
                // cancelled fetch cannot clear the newer one that clearContinueWatching checks.
                fetchPageJob?.cancel()
                fetchPageJob = viewModelScope.launch { runFetchAlphabeticalProgramsPage(clearGlobalState) }.apply {
                    invokeOnCompletion { if (fetchPageJob === this) fetchPageJob = null }
                }
            }

            PageType.REGULAR_PAGE,
            PageType.SPORTS_PAGE, -> {
                // Same cancel-and-replace rule as the alphabetical branch; regular and sports
                // pages share one routine. If a second call arrives mid-fetch, the first job is
                // cancelled, and its completion handler sees fetchPageJob pointing at the second
                // job and leaves it alone.
                fetchPageJob?.cancel()
                fetchPageJob = viewModelScope.launch { FetchRegularPageLambda(clearGlobalState, this@MobileContentPageViewModel)() }.apply {
                    invokeOnCompletion { if (fetchPageJob === this) fetchPageJob = null }
                }
            }

            else -> {
               // Thrown on the caller's thread before anything is launched, so a fetch already in
               // flight is neither cancelled nor replaced.
               throw UnsupportedOperationException("Unsupported page type ${config.pageType}")
            }
        }
    }

    internal suspend fun getPersonalizedLinkAsset(panel: SinglePanel): Asset? {
        val series = panel.linkAsset
        // Link assets that are not a Series, including a null one, are returned as they are, with
        // no network call.
        if (series !is Series) return series

        return try {
            personalizedMediaApi.fetchSeriesWithPersonalizedContent(series.id)
        } catch (e: RemoteApiException) {
           // A failed lookup returns null, and the caller then keeps the panel's original link
           // asset. Exceptions other than RemoteApiException are not caught here.
           null
        }
    }

    internal suspend fun updatePageState(page: PageWithPanels) {
        Timber.d("TopPanel, updatePageState")
        // Set before the items are built, because toPageItems reads currentPage for each item's
        // page title and id.
        currentPage = page
        // Priority: a forced fallback color, then the color of a SinglePanel in first position,
        // then the unforced fallback color, then black. Example: fallback color X with force false
        // and a ThemePanel first gives X, since the SinglePanel cast yields null.
        val backgroundColor = config.backgroundFallback?.takeIf { it.force }?.color
            ?: page.content.panels.firstOrNull()?.let {
                (it as? SinglePanel)?.getBackgroundColor(provideContext() as Context)
            } ?: config.backgroundFallback?.color
            ?: Color.BLACK

        // The toolbar fades only when the top panel is a SinglePanel or MultiSinglePanel. An empty
        // page gets OPAQUE. Loading and error are reset, and the load time and profile key are
        // recorded with the new items.
        pageState.value = pageState.value.copy(
            title = page.title,
            toolbarType = when (page.content.panels.firstOrNull()) {
                is SinglePanel, is MultiSinglePanel -> ToolbarViewModel.ToolbarType.FADING_GRADIENT
                else -> ToolbarViewModel.ToolbarType.OPAQUE
            },
            items = page.toPageItems(config.pageTrackingName, backgroundColor),
            isLoading = false,
            error = null,
            lastLoadedMetadata = ContentPageLastLoadedMetadata(
                timestamp = provideCurrentMillis() as Long,
                combinedUserProfileId = userStore.user.profileKey
            ),
            backgroundColor = backgroundColor
        )
    }

    /**
     * Each panel becomes zero or more items. index is the panel's position in content.panels, so a
     * panel that yields no items still uses up a row index in later panels' tracking metadata.
     * Favorite lookups make this suspend.
     */
    private suspend fun PageWithPanels.toPageItems(pageName: String, color: Int?): List<ContentPageItem> {
        return content.panels.flatMapIndexed { index, panel ->
            val metadata = PanelMetaData(
                pageName = pageName,
                panelId = panel.id,
                panelTitle = panel.title,
                panelRowIndex = index
            )
            when (panel) {
                is MediaPanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.MEDIA_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is ClipsPanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.CLIPS_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is EpisodesPanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.EPISODES_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is SportEventsPanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.SPORT_EVENTS_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is PagesPanel -> {
                    // Only PagesPanel items also carry the page id.
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.PAGES_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title,
                        pageId = currentPage?.id
                    ))
                }
                is LivePanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.LIVE_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is SinglePanel -> {
                    listOf(ContentPageItem(
                        type = when (index) {
                            // Only a SinglePanel in the first row becomes the top asset. The same
                            // panel at index 3 would become SINGLE_PANEL_ASSET.
                            0 -> ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET
                            else -> ContentPageItem.ItemType.SINGLE_PANEL_ASSET
                        },
                        data = panel.copy(isOnNewsPage = false,
                            isFavorite = getIsFavorite(panel.favoriteAsset)
                        ),
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is MultiSinglePanel -> {
                        // Each inner panel is copied with its own favorite flag, looked up one
                        // after another; the outer panel is otherwise kept as it came.
                        listOf(ContentPageItem(
                            type = ContentPageItem.ItemType.MULTI_SINGLE_PANEL,
                            data = panel.copy(items = panel.items.map { panel ->
                                panel.copy(
                                    isOnNewsPage = false,
                                    isFavorite = getIsFavorite(panel.favoriteAsset)
                                )
                            }),
                            tracking = metadata,
                            pageBackgroundColor = color,
                            pageTitle = currentPage?.title
                        ))
                }
                is ThemePanel -> {
                    listOf(ContentPageItem(
                        type = ContentPageItem.ItemType.THEME_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is ProgramGridPanel -> {
                    // Expands into a title cell followed by one program cell per item, all with
                    // the same tracking metadata. Example: 5 items give 6 entries, and an empty
                    // grid gives only the title cell.
                    mutableListOf<ContentPageItem>().apply {
                        add(ContentPageItem(
                            type = ContentPageItem.ItemType.TITLE_CELL,
                            data = panel.title,
                            tracking = metadata,
                            pageBackgroundColor = color,
                            pageTitle = currentPage?.title
                        ))
                        panel.items.forEach {
                            add(
                                ContentPageItem(
                                    type = ContentPageItem.ItemType.PROGRAM_CELL,
                                    data = it,
                                    tracking = metadata,
                                    pageBackgroundColor = color,
                                    pageTitle = currentPage?.title
                                )
                            )
                        }
                    }
                }
                is ChannelPanel -> {
                    listOf(ContentPageItem(
                        type = when (panel.type) {
                            // Only the EPG type gets its own item type; every other channel panel
                            // type maps to CHANNEL_PANEL.
                            ChannelPanelType.EPG -> ContentPageItem.ItemType.CHANNEL_PANEL_EPG
                            else -> ContentPageItem.ItemType.CHANNEL_PANEL
                        },
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                is ContinueWatchingPanel -> {
                    listOf(ContentPageItem(
                        type =  ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL,
                        data = panel,
                        tracking = metadata,
                        pageBackgroundColor = color,
                        pageTitle = currentPage?.title
                    ))
                }
                else -> emptyList()
            }
        }.let {
            // When the server reports more panels, one load-more cell without tracking is added
            // after all panel items. Example: 3 panel items with hasMore give 4 entries.
            if (content.pagination.hasMore) {
                it + ContentPageItem(
                    type = ContentPageItem.ItemType.LOAD_MORE_CELL,
                    data = "Load more cell",
                    tracking = null,
                    pageBackgroundColor = color,
                    pageTitle = currentPage?.title
                )
            } else {
                it
            }
        }
    }

    internal fun onPageLoadFailed(e: RemoteApiException) {
        Timber.e(e, "Failed to load content page ${config.pageId}")
        // Only items, loading and error change; title, toolbar, background and last-loaded
        // metadata keep their previous values. currentPage is not cleared, so
        // clearContinueWatching can still run after a failed reload.
        pageState.value = pageState.value.copy(
            items = emptyList(),
            isLoading = false,
            error = e
        )
    }

    internal fun updateSinglePanelsWithPersonalizedSeriesAsync(panels: PageWithPanels) {
        Timber.d("TopPanel, updateSinglePanelsWithPersonalizedSeriesAsync")
        personalizedSeriesJob?.cancel()
        // Any earlier personalization run is cancelled first. The page state is updated once,
        // after every panel has been processed.
        personalizedSeriesJob = viewModelScope.launch {
            // Swap series link assets for their personalized versions
            val personalizedPanels = panels.content.panels.map { panel ->
                if (panel is SinglePanel) {
                    // Series lookups run one after another in panel order, so the total wait grows
                    // with the number of single panels linking to a series.
                    panel.copy(linkAsset = getPersonalizedLinkAsset(panel) ?: panel.linkAsset)
                } else {
                    panel
                }
            }
            // Starts from the page as passed in and feeds every panel, changed or not, through
            // replacePanel before publishing.
            updatePageState(personalizedPanels.fold(panels) { page, panel -> page.replacePanel(panel) })
        }.apply {
            // The handle is cleared once the job ends, unless a newer job has replaced it.
            invokeOnCompletion { if (personalizedSeriesJob === this) personalizedSeriesJob = null }
        }
    }

    fun toggleIsFavorite(asset: FavoriteAsset, isFavorite: Boolean) {
        // No handle is kept, so overlapping toggles run concurrently and stop only when
        // viewModelScope is cancelled.
        viewModelScope.launch { ToggleIsFavoriteLambda(isFavorite, this@MobileContentPageViewModel, asset)() }
    }

    fun clearContinueWatching() {
        // Ensure page has been updated
        if (currentPage == null) {
            // No page has been stored yet, so there is nothing to clear.
            return
        }

        // Check the page fetch job is not running
        fetchPageJob?.let {
            // While a fetch is still running, the page is about to be replaced, so the clear is
            // skipped. A finished or cancelled fetch does not block it.
            if (it.isActive) return
        }

        // A clear already in progress is cancelled and replaced. The completion handler follows
        // the same identity check as the other job handles.
        continueWatchingJob?.cancel()
        continueWatchingJob = viewModelScope.launch { runClearContinueWatching() }
            .apply {
                invokeOnCompletion { if (continueWatchingJob === this) continueWatchingJob = null }
            }
    }

    companion object
}
