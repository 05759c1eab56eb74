/*
 * Runs the search screen's state: it serves popular and history suggestions, debounced searches
 * and per-type "load more" paging, passes result clicks to per-type handlers, and reports result
 * impressions once each. Each change replaces the whole `SearchUiState` with a copy of the current
 * value. Three job fields limit how many tasks run at once. `actionJob` covers clicks and clearing
 * history, `suggestionsJob` covers suggestions, and `searchJob` is shared by new searches and
 * load-more calls. New searches cancel a running `searchJob`, while load-more calls skip when one
 * exists.
 */
package se.tv4.tv4play.ui.mobile.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ui.ScrubAndSearchHandler
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.services.search.model.SearchState
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ListSearchViewType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchViewType
import se.tv4.tv4play.services.tracking.events.getSearchTypes
import se.tv4.tv4play.services.tracking.impression.SnowplowImpressionCache
import se.tv4.tv4play.services.tracking.impression.SnowplowImpressionKey
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.mobile.search.actions.SearchClipClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchPageClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchProgramClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchSportEventClickAction
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.tv.search.SearchAssetFilter

class SearchViewModel(
  private val searchService: SearchService,
  private val loadMoreServices: SearchLoadMoreServices,
  private val clickHandlers: SearchClickHandlers,
  private val userStore: UserStore,
  private val trackingManager: TrackingManager
) : ViewModel() {

  /**
   * A non-null job means that kind of work is running; the launching methods check it and return
   * or cancel, and completion handlers reset it.
   */
  internal var suggestionsJob: Job? = null
  internal var actionJob: Job? = null
  internal var searchJob: Job? = null
  val searchQuery: MutableLiveData<String> = MutableLiveData("")
  private val mutableUiState: MutableLiveState<SearchUiState> = MutableLiveState(SearchUiState.EMPTY)
  /**
   * Same object as `mutableUiState`, so writes through either reference change the one state the
   * UI observes.
   */
  val uiState: MutableLiveState<SearchUiState> = mutableUiState

  private val loading: MutableLiveState<Boolean> = MutableLiveState(false)
  val isLoading: MutableLiveState<Boolean> = loading

  /**
   * Holds keys of impressions already sent; `resetSearch` clears it so a fresh search reports its
   * results again.
   */
  internal val impressionCache = SnowplowImpressionCache()

  var viewType: SearchViewType = ListSearchViewType

  data class SearchClickHandlers(
    val program: SearchProgramClickAction,
    val clip: SearchClipClickAction,
    val sportEvent: SearchSportEventClickAction,
    val page: SearchPageClickAction
  )

  data class SearchLoadMoreServices(
    val all: SearchMoreAllActionImpl,
    val clips: SearchMoreClipsActionImpl,
    val programs: SearchMoreProgramsActionImpl,
    val sportEvents: SearchMoreSportEventsActionImpl,
    val pages: SearchMorePagesActionImpl
  )

  /**
   * Keeps history, popular and tab position but drops results; suggestions are fetched only when
   * the popular list is still empty.
   */
  fun resetSearch() {
    impressionCache.seenKeys.clear()
    searchJob?.cancel()
    mutableUiState.value = uiState.value.copy(
      searchState = SearchState.EMPTY
    )
    loading.value = false
    if (uiState.value.popular.isEmpty()) {
      fetchSuggestions()
    }
  }

  /**
   * Ignored while a click or another clear is in flight; history is replaced only when the service
   * returns a non-null list.
   */
  fun clearSearchHistory() {
    if (actionJob != null) {
      return
    }
    actionJob = viewModelScope.launch {
      val suggestions = searchService.clearHistory()
      suggestions?.let {
        mutableUiState.value = uiState.value.copy(
          history = it
        )
      }
    }

    // Fires on normal end, failure or cancellation and nulls the field so the next action can
    // start.
    actionJob?.invokeOnCompletion {
      actionJob?.cancel()
      actionJob = null
    }
  }

  /**
   * `resultClicked` is set synchronously, before the handler runs, so the UI sees it at once. A
   * handler returning null leaves state unchanged. The page handler is not given the click event.
   */
  fun clickItem(context: Context, item: SearchItem, event: ClickEvent?, position: Int) {
    if (actionJob != null) {
      return
    }
    mutableUiState.value = uiState.value.copy(
      searchState = uiState.value.searchState.copy(
        resultClicked = true
      )
    )
    actionJob = viewModelScope.launch {
      // Inside the `when`, `uiState` still refers to the property, since the local of the same
      // name is only being initialised.
      val uiState = when (item) {
        is SearchItem.SearchProgramItem -> clickHandlers.program.onClick(
          context,
          uiState.value,
          item,
          event,
          isKidsProfile,
          position
        )

        is SearchItem.SearchSportEventItem -> clickHandlers.sportEvent.onClick(
          context,
          uiState.value,
          item,
          event,
          isKidsProfile,
          position
        )

        is SearchItem.SearchClipItem -> clickHandlers.clip.onClick(
          context,
          uiState.value,
          item,
          event,
          isKidsProfile,
          position
        )

        is SearchItem.SearchPageItem -> clickHandlers.page.onClick(
          context,
          uiState.value,
          item,
          isKidsProfile,
          position
        )

        else -> null
      }

      uiState?.let {
        mutableUiState.value = it
      }
    }
    actionJob?.invokeOnCompletion {
      actionJob?.cancel()
      actionJob = null
    }
  }

  /**
   * Popular programs and history, each capped at 10, are fetched concurrently and written together
   * in one update; a null result from either becomes an empty list.
   */
  fun fetchSuggestions() {
    if (suggestionsJob != null) {
      return
    }
    suggestionsJob = viewModelScope.launch {
      val overviews = async {
        searchService.fetchPopularPrograms(10)
      }

      val pages = async { searchService.fetchHistory(10, isKidsProfile) }

      val newOverviews = overviews.await()
      val pageNames = pages.await()

      mutableUiState.value = uiState.value.copy(
        history = pageNames ?: emptyList(),
        popular = newOverviews ?: emptyList()
      )
    }

    suggestionsJob?.invokeOnCompletion {
      suggestionsJob?.cancel()
      suggestionsJob = null
    }
  }

  /**
   * A null or empty query resets the screen. A query the service rejects only updates the stored
   * text and clears `resultClicked`, keeping old results.
   */
  fun searchWithDelay(delay: Long) {
    val query = searchQuery.value
    if (query.isNullOrEmpty()) {
      resetSearch()
    } else {
      val isSearchable = searchService.isSearchable(
        query,
        uiState.value.searchState
      )
      if (isSearchable) {
        searchJob?.cancel()
        // The spinner shows only when exactly one character was removed: previous "abc", new "ab"
        // gives 1, so loading is true; "abcd" gives -1, so it is false.
        val lengthDiff = uiState.value.searchState.query.length - query.length
        loading.value = lengthDiff == 1
        // Old results are discarded at once, before the delay, so stale hits are not shown for the
        // new text.
        mutableUiState.value = uiState.value.copy(
          searchState = SearchState.EMPTY.copy(
            query = query,
            resultClicked = false
          )
        )

        searchJob = viewModelScope.launch {
          // Debounce: another call during this wait cancels the job, so only the last query in a
          // burst reaches the service.
          delay(delay)

          // State is read after the delay, so a tab switch made while waiting picks the filter.
          val state = uiState.value
          val isKidsProfile = isKidsProfile
          // Maps tab position to the first filter with that `tabIndex`, falling back to ALL for
          // unknown positions.
          val selectedTab = SearchAssetFilter.entries.firstOrNull { it.tabIndex == uiState.value.tabPosition } ?: SearchAssetFilter.ALL

          val searchState = searchService.newSearch(state.searchState, isKidsProfile, selectedTab)
          mutableUiState.value = state.copy(
            searchState = searchState
          )
        }
        // The handler gets `true` here, while load-more jobs pass `false` via `observeJob`.
        searchJob?.let { job ->
          job.invokeOnCompletion(ScrubAndSearchHandler(true, this, job))
        }
      } else {
        mutableUiState.value = uiState.value.copy(
          searchState = uiState.value.searchState.copy(
            query = query,
            resultClicked = false
          )
        )
      }
    }
  }

  /**
   * Read from `userStore` on every access, so a profile switch affects the next request without
   * recreating the ViewModel.
   */
  val isKidsProfile: Boolean
    get() = userStore.user.isActiveProfileChild

  /**
   * Skipped while any search job exists, including a debounced search still waiting, so a page is
   * never appended to results being replaced. If `hasMoreAll` is false, the job ends without
   * touching state.
   */
  fun loadMoreAll() {
    if (searchJob != null) {
      return
    }
    searchJob = viewModelScope.launch {
      if (loadMoreServices.all.hasMoreAll(uiState.value.searchState)) {
        // The snapshot is taken after the `hasMore` check and reused as the base for the write,
        // with pages of 20.
        val state = uiState.value
        val searchState = loadMoreServices.all.loadMoreAll(
          state.searchState,
          20,
          isKidsProfile
        )

        mutableUiState.value = state.copy(
          searchState = searchState
        )
      }
    }
    observeJob(searchJob)
  }

  /**
   * Same guard and paging flow as `loadMoreAll`, limited to clips.
   */
  fun loadMoreClips() {
    if (searchJob != null) {
      return
    }
    searchJob = viewModelScope.launch {
      if (loadMoreServices.clips.hasMoreClips(uiState.value.searchState)) {
        val state = uiState.value
        val searchState = loadMoreServices.clips.loadMoreClips(
          state.searchState,
          20,
          isKidsProfile
        )

        mutableUiState.value = state.copy(
          searchState = searchState
        )
      }
    }
    observeJob(searchJob)
  }

  /**
   * Same flow as `loadMoreAll`, limited to pages.
   */
  fun loadMorePages() {
    if (searchJob != null) {
      return
    }
    searchJob = viewModelScope.launch {
      if (loadMoreServices.pages.hasMorePages(uiState.value.searchState)) {
        val state = uiState.value
        val searchState = loadMoreServices.pages.loadMorePages(
          state.searchState,
          20,
          isKidsProfile
        )

        mutableUiState.value = state.copy(
          searchState = searchState
        )
      }
    }
    observeJob(searchJob)
  }

  /**
   * Same flow as `loadMoreAll`, limited to programs.
   */
  fun loadMorePrograms() {
    if (searchJob != null) {
      return
    }
    searchJob = viewModelScope.launch {
      if (loadMoreServices.programs.hasMorePrograms(uiState.value.searchState)) {
        val state = uiState.value
        val searchState = loadMoreServices.programs.loadMorePrograms(
          state.searchState,
          20,
          isKidsProfile
        )

        mutableUiState.value = state.copy(
          searchState = searchState
        )
      }
    }
    observeJob(searchJob)
  }

  /**
   * Same flow as `loadMoreAll`, limited to sport events; the service method here is named
   * `loadMore`.
   */
  fun loadMoreSportEvents() {
    if (searchJob != null) {
      return
    }
    searchJob = viewModelScope.launch {
      if (loadMoreServices.sportEvents.hasMoreSportEvents(uiState.value.searchState)) {
        val state = uiState.value
        val searchState = loadMoreServices.sportEvents.loadMore(
          state.searchState,
          20,
          isKidsProfile
        )

        mutableUiState.value = state.copy(
          searchState = searchState
        )
      }
    }
    observeJob(searchJob)
  }

  /**
   * Builds one impression per clip, program, sport event or page item and drops other item kinds.
   * A missing query or asset id becomes an empty string, and a missing index becomes 0. Search
   * types come from the current tab and profile.
   */
  fun trackImpressions(viewType: SearchViewType, results: List<SearchItem>) {
    val searchResultItemImpressions = results.mapNotNull { result ->
      val searchTypes = getSearchTypes(
        uiState.value.tabPosition,
        isKidsProfile
      )

      when (result) {
        is SearchItem.SearchClipItem,
        is SearchItem.SearchProgramItem,
        is SearchItem.SearchSportEventItem,
        is SearchItem.SearchPageItem -> {
          SearchEvent.SearchResultItemImpression(
            query = result.searchQuery ?: "",
            types = searchTypes,
            viewType = viewType,
            searchResultItem = SearchEvent.SearchResultItemImpression.SearchResultItem(
              id = result.asset?.id ?: "",
              index = result.index ?: 0,
              type = result.type
            )
          )
        }
        else -> null
      }
    }

    // Only impressions not already reported are tracked, and then remembered.
    val filteredImpressions = searchResultItemImpressions.filter {
      // The key joins asset id and search types, so the same asset seen under another tab's types
      // is reported again. Items without an asset share one key per types value.
      !impressionCache.seenKeys.contains(SnowplowImpressionKey(it.searchResultItem.id, it.types))
    }
    val itemKeys = filteredImpressions.map { SnowplowImpressionKey(it.searchResultItem.id, it.types) }
    // Keys are stored before sending, so a repeat call with the same list sends nothing.
    impressionCache.seenKeys.addAll(itemKeys)

    filteredImpressions.forEach { item ->
      trackingManager.trackSearchEvent(item)
    }
  }

  /**
   * A null job is ignored, since the callers pass `searchJob`, which may be null.
   */
  private fun observeJob(job: Job?) {
    if (job != null) {
      job.invokeOnCompletion(ScrubAndSearchHandler(false, this, job))
    }
  }
}
