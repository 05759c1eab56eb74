/*
 * Turns search view-model output into list content and tracking calls through a single invoke
 * entry point chosen by kind. Kind 0 takes a SearchUiState and rebuilds the fragment's list. An
 * empty query gives popular and history grids, an idle, failed or empty search gives an empty
 * list, and otherwise the list is a tab row plus one grid for the selected asset filter. Kind 1
 * takes a Boolean and, when it is true, sends a backspace search-abandonment event; any other kind
 * takes impression events. Each render path calls updateItems and then changes the no-content
 * view, background and focus inside a delayed transition on the binding root.
 */
package se.tv4.tv4play.ui.tv.search

import android.transition.TransitionManager
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.GridSearchViewType
import se.tv4.tv4play.services.tracking.events.SearchAbandonmentType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.getFilterGridColumns
import se.tv4.tv4play.services.tracking.events.getFilterSearchTypes
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabsMode
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4playtab.R

/**
 * kind is fixed at construction and decides how every payload is cast, so a payload of the wrong
 * type for the kind throws ClassCastException.
 */
class SearchFragmentCallback(
    private val fragment: SearchFragment,
    private val kind: Int,
): (Any) -> Unit {
    override fun invoke(payload: Any) {
        when (kind) {
            0 -> {
                val uiState = payload as SearchUiState
                with(fragment) {
                    // An empty query ignores the search results entirely and shows only popular
                    // items and, when there are any, the history.
                    if (uiState.isQueryEmpty) {
                        // Show popular items when there is no query text
                        val mutableListItems = mutableListOf<TV4MultipleListItem>()
                        val popularGridTitle = getString(R.string.tv_search_popular)
                        // Only ProgramAsset entries from the popular list are kept, and other
                        // asset types are dropped before the grid is built.
                        val popularGrid = createProgramsGridItem(
                            id = "section_id_popular_grid",
                            programs = uiState.popular.filterIsInstance<ProgramAsset>(),
                            title = popularGridTitle,
                        )
                        mutableListItems.add(popularGrid)
                        val history = uiState.history
                        if (history.isNotEmpty()) {
                            val historyTitle = getString(R.string.tv_search_history)
                            val historyGrid = TV4MultipleListItem.TV4AssetGridItem(
                                id = "section_id_history_grid",
                                title = historyTitle,
                                items = toListItems(
                                    results = history.filterIsInstance<Asset>(),
                                    sectionId = "section_id_history_grid",
                                    panelMetaData = PanelMetaData("/search", null, historyTitle, 0),
                                ),
                            )
                            // Inserting at index 0 puts history above popular, giving [history,
                            // popular]; with an empty history the list is just [popular].
                            mutableListItems.add(0, historyGrid)
                        }
                        // The list is being replaced, so the saved item position and offset are
                        // reset to NO_POSITION and -1 instead of pointing into the old list.
                        savedItemPosition = RecyclerView.NO_POSITION
                        savedItemOffset = -1
                        updateItems(
                            items = mutableListItems,
                            clearRecycledPool = uiState.didModifyExistingItems,
                        )
                        // binding!! throws if the fragment's view binding is null, so this path
                        // expects the fragment's view to exist when state arrives.
                        with(binding!!) {
                            // beginDelayedTransition animates the view changes made after it in
                            // the same frame, so it has to come before the hide and show calls
                            // below.
                            TransitionManager.beginDelayedTransition(root)
                            hideNoContentView()
                            hideBackground()
                        }
                    } else {
                        val search = uiState.search
                        when {
                            // An idle search empties the list and is the only branch that shows
                            // the loading background instead of hiding it.
                            search.isIdle -> {
                                // Idle search: clear the results and show the background
                                with(binding!!) {
                                    savedItemPosition = RecyclerView.NO_POSITION
                                    savedItemOffset = -1
                                    updateItems(
                                        items = emptyList(),
                                        clearRecycledPool = uiState.didModifyExistingItems,
                                    )
                                    TransitionManager.beginDelayedTransition(root)
                                    hideNoContentView()
                                    loading.background.showView()
                                }
                            }
                            // Show the "No search results" message
                            search.isError || search.resultsEmpty -> {
                                // Errors and empty results share one path: the message is built
                                // from the current input text, and focus is moved back to the
                                // search input.
                                with(binding!!) {
                                    savedItemPosition = RecyclerView.NO_POSITION
                                    savedItemOffset = -1
                                    updateItems(
                                        items = emptyList(),
                                        clearRecycledPool = uiState.didModifyExistingItems,
                                    )
                                    TransitionManager.beginDelayedTransition(root)
                                    searchNoContentFound.text = getString(
                                        R.string.tv_no_search_result,
                                        searchInput.text,
                                    )
                                    searchNoContentFound.showView()
                                    searchInput.focusView()
                                    hideBackground()
                                }
                            }
                            else -> {
                                val allListSearchResults = search.allListResults
                                val typedListResults = search.typedListResults
                                // If either result set is null, nothing in this branch runs, so
                                // the list and views keep what the previous render showed.
                                if (allListSearchResults != null && typedListResults != null) {
                                    val filter = uiState.assetFilter
                                    val allListResults = allListSearchResults.all
                                    val programListResults = typedListResults.programs
                                    val clipListResults = typedListResults.clips
                                    val sportEventListResults = typedListResults.sportEvents
                                    val pageListResults = typedListResults.pages

                                    val mutableListItems = mutableListOf<TV4MultipleListItem>()

                                    // The assets for the selected filter are used only for
                                    // numberOfAssets. Clip, sport event and page results may be
                                    // null and then count as zero: with filter CLIPS, null clip
                                    // results give 0 and 24 clips give 24.
                                    val assets = when (filter) {
                                        SearchAssetFilter.ALL -> allListResults.items
                                        SearchAssetFilter.PROGRAMS -> programListResults.items
                                        SearchAssetFilter.CLIPS -> clipListResults?.items
                                        SearchAssetFilter.SPORT_EVENTS -> sportEventListResults?.items
                                        SearchAssetFilter.PAGES -> pageListResults?.items
                                    }
                                    val numberOfAssets = assets?.size ?: 0

                                    // All and programs read totalHits directly, while the clips,
                                    // sport events and pages tabs fall back to 0 hits when their
                                    // results are null.
                                    val allTab = TV4TabListItem(
                                        title = getString(R.string.tv_search_all),
                                        isSelected = filter == SearchAssetFilter.ALL,
                                        hits = allListSearchResults.totalHits,
                                        onClick = SearchFilterAction(
                                            fragment = fragment,
                                            kind = 0,
                                        ),
                                    )
                                    val programListTab = TV4TabListItem(
                                        title = getString(R.string.tv_search_programs),
                                        isSelected = filter == SearchAssetFilter.PROGRAMS,
                                        hits = programListResults.totalHits,
                                        onClick = SearchFilterAction(
                                            fragment = fragment,
                                            kind = 1,
                                        ),
                                    )
                                    val clipsTab = TV4TabListItem(
                                        title = getString(R.string.tv_search_clips),
                                        isSelected = filter == SearchAssetFilter.CLIPS,
                                        hits = clipListResults?.totalHits ?: 0,
                                        onClick = SearchFilterAction(
                                            fragment = fragment,
                                            kind = 2,
                                        ),
                                    )
                                    // The clips tab is kept only when isTrackingAllowed() returns
                                    // false; otherwise it becomes null. The sport events and pages
                                    // tabs below follow the same rule.
                                    val clipsTabIfNotTracking = if (viewModel.isTrackingAllowed()) null else clipsTab
                                    val sportEventsTab = TV4TabListItem(
                                        title = getString(R.string.tv_search_sport_events),
                                        isSelected = filter == SearchAssetFilter.SPORT_EVENTS,
                                        hits = sportEventListResults?.totalHits ?: 0,
                                        onClick = SearchFilterAction(
                                            fragment = fragment,
                                            kind = 3,
                                        ),
                                    )
                                    val sportsEventsTabIfNotTracking = if (viewModel.isTrackingAllowed()) null else sportEventsTab
                                    val pagesTab = TV4TabListItem(
                                        title = getString(R.string.tv_search_pages),
                                        isSelected = filter == SearchAssetFilter.PAGES,
                                        hits = pageListResults?.totalHits ?: 0,
                                        onClick = SearchFilterAction(
                                            fragment = fragment,
                                            kind = 4,
                                        ),
                                    )
                                    val pagesTabIfNotTracking = if (viewModel.isTrackingAllowed()) null else pagesTab
                                    // listOfNotNull drops the null tabs, so the all and programs
                                    // tabs are always present, in the order listed.
                                    val tabs = listOfNotNull(
                                        allTab,
                                        programListTab,
                                        clipsTabIfNotTracking,
                                        sportsEventsTabIfNotTracking,
                                        pagesTabIfNotTracking,
                                    )
                                    // The tab row is always the first item of the result list,
                                    // above the single grid added next.
                                    mutableListItems.add(
                                        TV4MultipleListItem.TV4MultipleListTabsListItem(
                                            items = tabs,
                                            tabsMode = TV4TabsMode.SELECTION_ON_CLICK,
                                        ),
                                    )

                                    // All result grids share one PanelMetaData with path "/search"
                                    // and no title.
                                    val openedFrom = PanelMetaData("/search", null, null, 0)
                                    // This branch follows the same filter as the asset count
                                    // above, so each render adds exactly one grid for the selected
                                    // filter.
                                    when (filter) {
                                        SearchAssetFilter.ALL -> {
                                            mutableListItems.add(
                                                TV4MultipleListItem.TV4AssetGridItem(
                                                    id = "section_id_all_grid",
                                                    title = null,
                                                    items = toListItems(
                                                        results = allListResults.items.filterIsInstance<Asset>(),
                                                        sectionId = "section_id_all_grid",
                                                        panelMetaData = openedFrom,
                                                    ),
                                                ),
                                            )
                                        }
                                        SearchAssetFilter.PROGRAMS ->
                                            mutableListItems.add(
                                                fragment.createProgramsGridItem(
                                                    id = "section_id_program_grid",
                                                    programs = programListResults.items.filterIsInstance<ProgramAsset>(),
                                                    title = null,
                                                ),
                                            )
                                        SearchAssetFilter.CLIPS -> {
                                            // orEmpty turns null clip results into an empty grid
                                            // instead of skipping the grid. Each item's panel
                                            // action gets the whole clips list together with its
                                            // own clip.
                                            val clips = clipListResults?.items.orEmpty().filterIsInstance<Clip>()
                                            mutableListItems.add(
                                                TV4MultipleListItem.TV4MultipleListClipsGridItem(
                                                    title = null,
                                                    items = ArrayList(clips.map { clip ->
                                                        TV4ClipListItem(
                                                            "section_id_clips_grid",
                                                            clip,
                                                            clip.image.url,
                                                            ClipPanelAction(fragment, clips, clip, openedFrom),
                                                            ClipOpenAction(fragment, clip),
                                                        )
                                                    }),
                                                ),
                                            )
                                        }
                                        SearchAssetFilter.SPORT_EVENTS -> {
                                            // Sport event items get the 2x3 image and a panel
                                            // action holding the whole sport events list, and pass
                                            // null as their last argument, where clip items pass
                                            // an open action.
                                            val sportEvents = sportEventListResults?.items.orEmpty().filterIsInstance<SportEvent>()
                                            mutableListItems.add(
                                                TV4MultipleListItem.TV4MultipleListSportEventsGridItem(
                                                    title = null,
                                                    items = ArrayList(sportEvents.map { sportEvent ->
                                                        TV4SportEventListItem(
                                                            "section_id_sport_events_grid",
                                                            sportEvent,
                                                            (sportEvent.images as SportEventImages).image2x3.url,
                                                            SportEventPanelAction(fragment, sportEvents, sportEvent, openedFrom),
                                                            null,
                                                        )
                                                    }),
                                                ),
                                            )
                                        }
                                        SearchAssetFilter.PAGES -> {
                                            // Page items use the same panel pattern, and their
                                            // last argument is a lambda that opens the fragment's
                                            // context menu for that page.
                                            val pages = pageListResults?.items.orEmpty().filterIsInstance<Page>()
                                            mutableListItems.add(
                                                TV4MultipleListItem.TV4MultipleListPagesGridItem(
                                                    title = null,
                                                    items = ArrayList(pages.map { page ->
                                                        TV4PageItem(
                                                            "section_id_pages_grid",
                                                            page,
                                                            PagePanelAction(fragment, pages, page, openedFrom),
                                                            { fragment.showContextMenu(page) },
                                                        )
                                                    }),
                                                ),
                                            )
                                        }
                                    }

                                    // The tab row and grid replace the whole list in one
                                    // updateItems call.
                                    updateItems(
                                        items = mutableListItems,
                                        clearRecycledPool = uiState.didModifyExistingItems,
                                    )
                                    with(binding!!) {
                                        TransitionManager.beginDelayedTransition(root)
                                        hideNoContentView()
                                        hideBackground()
                                        // Results take focus only after the next layout and only
                                        // when the search field does not hold focus, so typing is
                                        // not interrupted. That layout may come much later (an
                                        // unchanged list is not laid out), so it is checked again.
                                        if (!searchInput.hasFocus()) {
                                            root.doOnNextLayout { if (!searchInput.hasFocus()) fragment.restoreFocus() }
                                        }
                                        // loadMoreItems gets the count for the selected filter
                                        // computed above, for example 0 when that filter's results
                                        // are null.
                                        viewModel.loadMoreItems(numberOfAssets)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 payloads are Booleans, and false does nothing.
                val isBackspace = payload as Boolean
                if (isBackspace) {
                    val trackingManager = fragment.trackingManager
                    getFilterGridColumns(fragment.viewModel.currentState().assetFilter)
                    // The event's query, filter types and tracking permission are read from the
                    // view model's current state when the callback runs, not from the last
                    // rendered state.
                    trackingManager.trackSearchEvent(
                        SearchEvent.SearchAbandonment(
                            abandonmentType = SearchAbandonmentType.BACKSPACE,
                            viewType = GridSearchViewType(),
                            query = fragment.viewModel.currentState().search.query,
                            types = getFilterSearchTypes(
                                fragment.viewModel.currentState().assetFilter,
                                fragment.viewModel.isTrackingAllowed(),
                            ),
                        ),
                    )
                }
            }
            else -> {
                // The cast is unchecked, so element types are not verified here and a list holding
                // other types fails only when its elements are used.
                @Suppress("UNCHECKED_CAST")
                val impressions = payload as List<ImpressionEvent>
                // Impressions go through the fragment's impressionCache first, and only what
                // filterUnseen returns is sent to trackImpressions.
                fragment.trackingManager.trackImpressions(fragment.impressionCache.filterUnseen(impressions))
            }
        }
    }
}
