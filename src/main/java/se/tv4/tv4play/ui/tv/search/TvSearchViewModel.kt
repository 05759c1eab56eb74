/*
 * Holds the TV search screen's state in one SearchUiState and changes it in response to typing,
 * filter changes, scrolling, clicks and history saves. On creation it fetches popular programs and
 * search history in parallel. newSearch then debounces queries through a cancellable searchJob,
 * and loadMoreItems pages the visible filter's list through one of five load-more actions. Each
 * update copies the current state and writes it back, so later writers keep fields set by earlier
 * ones. A single loadMoreJob slot plus a one-second per-filter throttle keeps repeated scroll
 * events from starting overlapping page loads.
 */
package se.tv4.tv4play.ui.tv.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.loadmore.util.isNearEnd
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.services.tracking.events.GridSearchViewType
import se.tv4.tv4play.services.tracking.events.SearchAbandonmentType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.getFilterSearchTypes

class TvSearchViewModel(
    private val searchService: SearchService,
    private val moreProgramsAction: SearchMoreProgramsActionImpl,
    private val moreSportEventsAction: SearchMoreSportEventsActionImpl,
    private val moreClipsAction: SearchMoreClipsActionImpl,
    private val morePagesAction: SearchMorePagesActionImpl,
    private val moreAllAction: SearchMoreAllActionImpl,
    private val userStore: UserStore,
    private val trackingManager: TrackingManager,
) : ViewModel() {
    /**
     * DISPLAY_SIZE is the page size given to every load-more action, and LAST_POSITIONS_TO_LOAD is
     * the margin given to isNearEnd. The two suggestion sizes cap the initial fetches, and
     * THRASH_POSITIONS_TO_LOAD is the count passed when a history entry is added.
     */
    companion object {
        private const val DISPLAY_SIZE = 20
        private const val LAST_POSITIONS_TO_LOAD = 7
        private const val THRASH_POSITIONS_TO_LOAD = 8
        private const val HISTORY_SUGGESTIONS_SIZE = 8
        private const val POPULAR_SUGGESTIONS_SIZE = 8
    }

    /**
     * Single state holder: every method reads it through currentState(), replaces it with a
     * modified copy, and observers receive it through uiStateLiveData.
     */
    private val uiState = MutableLiveState(SearchUiState.EMPTY)

    val uiStateLiveData = uiState.liveData

    /**
     * It is internal, so other code in the module can read or cancel it. newSearch cancels and
     * replaces it on every call.
     */
    internal var searchJob: Job? = null
    private var loadMoreJob: Job? = null
    private val loadingState = MutableLiveState(false)

    val loadingStateView = loadingState

    /**
     * Holds the filter and the time in milliseconds of the last accepted load-more call. Starting
     * at time 0 means the first call always passes the one-second check.
     */
    private var lastFilterRequest = Pair(SearchAssetFilter.ALL, 0L)
    /**
     * Set only while the initial suggestion fetch runs; the completion handler below resets it to
     * null.
     */
    internal var suggestionsJob: Job? = null

    init {
        // Fetch initial suggestions
        if (suggestionsJob == null) {
            // Both requests run concurrently inside one coroutine. Awaiting both before the single
            // state write makes popular and history appear together, and a null from either
            // service becomes an empty list.
            suggestionsJob = viewModelScope.launch {
                // Load suggestions/history
                val popularRequest = async {
                    searchService.fetchPopularPrograms(POPULAR_SUGGESTIONS_SIZE)
                }
                val historyRequest = async {
                    // History is loaded with the user's kids-profile flag, passed on to the
                    // service.
                    searchService.fetchHistory(
                        HISTORY_SUGGESTIONS_SIZE,
                        userStore.user.isActiveProfileChild
                    )
                }

                val popular = popularRequest.await()
                val history = historyRequest.await()
                uiState.value = currentState().copy(
                    popular = popular ?: emptyList(),
                    history = history ?: emptyList(),
                )
            }.also { it.invokeOnCompletion { suggestionsJob = null } }
        }
    }

    /**
     * The handler releases loadMoreJob only if the field still points at this job, so an older job
     * finishing late cannot clear a newer one started after it.
     */
    fun Job.clearJobOnComplete() {
        // Frees the slot so the next load can start
        invokeOnCompletion {
            if (loadMoreJob == this@clearJobOnComplete) {
                loadMoreJob = null
            }
        }
    }

    /**
     * Set current visible filter.
     */
    fun setFilter(assetFilter: SearchAssetFilter) {
        // Switching filters starts no search; it only changes which list is shown and sets
        // didModifyExistingItems to true, as newSearch does.
        uiState.value = currentState().copy(assetFilter = assetFilter, didModifyExistingItems = true)
    }

    fun currentState(): SearchUiState = uiState.value

    /**
     * Returns the active profile's child flag. This is the boolean passed to every search,
     * load-more and tracking call in this class.
     */
    fun isTrackingAllowed(): Boolean = userStore.user.isActiveProfileChild

    /**
     * Load more items for current visible tab, if it should do so.
     */
    fun loadMoreItems(index: Int) {
        val lastCall = lastFilterRequest
        val (requestedFilter, timestamp) = lastCall
        // Protect against getting multiple calls to same filter in quick succession
        if (requestedFilter != currentState().assetFilter || (System.currentTimeMillis() - timestamp) > 1_000) {
            lastFilterRequest = Pair(currentState().assetFilter, System.currentTimeMillis())
            // Each branch works the same way on its own list. It skips if a page load is running,
            // checks nearness to the end, asks the action whether more items exist, and then
            // stores the merged search with didModifyExistingItems false. A call dropped because
            // loadMoreJob is busy has still updated lastFilterRequest, so it is not retried.
            when (currentState().assetFilter) {
                SearchAssetFilter.ALL -> if (loadMoreJob == null) {
                    loadMoreJob = viewModelScope.launch {
                        // A missing result list counts as not near the end, so nothing loads
                        // before the first search has returned results.
                        val hasMore = currentState().search.allListResults?.all?.items?.let {
                            isNearEnd(index, LAST_POSITIONS_TO_LOAD, it)
                        } ?: false
                        // Both the local near-end check and the action's own has-more check must
                        // pass. The action gets the whole search state plus DISPLAY_SIZE and
                        // returns the search state that replaces it.
                        if (hasMore && moreAllAction.hasMoreAll(currentState().search)) {
                            uiState.value = currentState().copy(
                                search = moreAllAction.loadMoreAll(
                                    currentState().search,
                                    DISPLAY_SIZE,
                                    isTrackingAllowed()
                                ),
                                didModifyExistingItems = false,
                            )
                        }
                    }.also { it.clearJobOnComplete() }
                }
                SearchAssetFilter.PROGRAMS -> if (loadMoreJob == null) {
                    loadMoreJob = viewModelScope.launch {
                        val hasMore = currentState().search.typedListResults?.programs?.items?.let {
                            isNearEnd(index, LAST_POSITIONS_TO_LOAD, it)
                        } ?: false
                        if (hasMore && moreProgramsAction.hasMorePrograms(currentState().search)) {
                            uiState.value = currentState().copy(
                                search = moreProgramsAction.loadMorePrograms(
                                    currentState().search,
                                    DISPLAY_SIZE,
                                    isTrackingAllowed()
                                ),
                                didModifyExistingItems = false,
                            )
                        }
                    }.also { it.clearJobOnComplete() }
                }
                SearchAssetFilter.SPORT_EVENTS -> if (loadMoreJob == null) {
                    loadMoreJob = viewModelScope.launch {
                        val hasMore = currentState().search.typedListResults?.sportEvents?.items?.let {
                            isNearEnd(
                                index,
                                LAST_POSITIONS_TO_LOAD, it
                            )
                        } ?: false
                        if (hasMore && moreSportEventsAction.hasMoreSportEvents(currentState().search)) {
                            uiState.value = currentState().copy(
                                search = moreSportEventsAction.loadMore(
                                    currentState().search,
                                    DISPLAY_SIZE,
                                    isTrackingAllowed()
                                ),
                                didModifyExistingItems = false,
                            )
                        }
                    }.also { it.clearJobOnComplete() }
                }
                SearchAssetFilter.CLIPS -> if (loadMoreJob == null) {
                    loadMoreJob = viewModelScope.launch {
                        val hasMore = currentState().search.typedListResults?.clips?.items?.let {
                            isNearEnd(index, LAST_POSITIONS_TO_LOAD, it)
                        } ?: false
                        if (hasMore && moreClipsAction.hasMoreClips(currentState().search)) {
                            uiState.value = currentState().copy(
                                search = moreClipsAction.loadMoreClips(
                                    currentState().search,
                                    DISPLAY_SIZE,
                                    isTrackingAllowed()
                                ),
                                didModifyExistingItems = false,
                            )
                        }
                    }.also { it.clearJobOnComplete() }
                }
                SearchAssetFilter.PAGES -> if (loadMoreJob == null) {
                    loadMoreJob = viewModelScope.launch {
                        val hasMore = currentState().search.typedListResults?.pages?.items?.let {
                            isNearEnd(index, LAST_POSITIONS_TO_LOAD, it)
                        } ?: false
                        if (hasMore && morePagesAction.hasMorePages(currentState().search)) {
                            uiState.value = currentState().copy(
                                search = morePagesAction.loadMorePages(
                                    currentState().search,
                                    DISPLAY_SIZE,
                                    isTrackingAllowed()
                                ),
                                didModifyExistingItems = false,
                            )
                        }
                    }.also { it.clearJobOnComplete() }
                }
            }
        }
    }

    // Search
    fun newSearch(query: String?, delay: Long) {
        // The typed query goes into the search state at once; the search below reads it from there.
        uiState.value = currentState().copy(search = currentState().search.copy(query = query.orEmpty()))
        // Each new call cancels the previous searchJob, so the delay debounces typing and an
        // older search can't set the results after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Example with delay 500: typing "a" and then "ab" 300 ms later cancels the first job
            // while it is still waiting, so only "ab" reaches the service.
            delay(delay)

            // The service gets the search state, including the query stored above, and the filter
            // visible when the delay ends.
            uiState.value = currentState().copy(
                search = searchService.newSearch(
                    currentState().search,
                    isTrackingAllowed(),
                    currentState().assetFilter
                ),
                didModifyExistingItems = true,
            )
        }
    }

    /**
     * The flag is kept inside the search state, so the next newSearch call passes it to the
     * service along with the query.
     */
    fun setResultClicked(resultClicked: Boolean) {
        uiState.value = currentState().copy(search = currentState().search.copy(resultClicked = resultClicked))
    }

    /**
     * Reports the query and filter as they are at call time, with the search types derived from
     * the filter by getFilterSearchTypes.
     */
    fun trackSearchAbandoned(abandonmentType: SearchAbandonmentType) {
        trackingManager.trackSearchEvent(
            SearchEvent.SearchAbandonment(
                abandonmentType = abandonmentType,
                viewType = GridSearchViewType(),
                query = currentState().search.query,
                types = getFilterSearchTypes(currentState().assetFilter, isTrackingAllowed()),
            ),
        )
    }

    fun addSearchHistory(
        query: String,
        type: SearchHistoryType
    ) {
        // This coroutine is not kept in any job field, so other calls neither debounce nor cancel
        // it; it ends only with viewModelScope. The async is awaited at once, so it behaves like a
        // direct call, and a null result replaces the history with an empty list instead of
        // keeping the old one.
        viewModelScope.launch {
            // Save new entry to search history
            val addResult = async { searchService.addHistoryItem(query, type, THRASH_POSITIONS_TO_LOAD) }
            uiState.value = currentState().copy(
                history = addResult.await() ?: emptyList(),
            )
        }
    }
}
