/*
 * Wraps a search API for the search service. The history and popular-program calls pass their
 * arguments straight through, and any RemoteApiException is logged and turned into null. newSearch
 * builds a new SearchState from either one combined search (filter ALL) or one type-specific
 * search. For the combined search, buildTypedResults splits the returned items by runtime type
 * into four typed lists. For a single type, typedResult derives the other three types from the
 * counts and items that one call returns. A successful search is reported to the tracking manager
 * before the state is copied, while a failed one keeps the old results and only sets isError.
 */
package se.tv4.tv4play.services.search.impl

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.model.ListSearchResults
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.ui.tv.search.SearchAssetFilter
import timber.log.Timber

/**
 * Holds no state of its own between calls: search results live only in the SearchState passed into
 * and returned from newSearch.
 */
class SearchServiceImpl(
    private val searchApi: SearchApi,
    private val trackingManager: TrackingManager
) : SearchService {

    /**
     * Only RemoteApiException is caught here, so any other exception from the API call reaches the
     * caller unchanged.
     */
    override suspend fun clearHistory(): List<Any?>? {
        return try {
            searchApi.clearSearchHistory()
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to clear search history")
            null
        }
    }

    /**
     * Null signals a RemoteApiException. moviesAndSeriesOnly is passed through to the API unchanged.
     */
    override suspend fun fetchHistory(limit: Int, moviesAndSeriesOnly: Boolean): List<Any?>? {
        return try {
            searchApi.searchHistory(limit, moviesAndSeriesOnly)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to fetch search history")
            null
        }
    }

    /**
     * limit is passed to the API unchanged, and a null return means the request failed with a
     * RemoteApiException.
     */
    override suspend fun fetchPopularPrograms(limit: Int): List<Any?>? {
        return try {
            searchApi.popularPrograms(limit)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to fetch popular programs")
            null
        }
    }

    /**
     * The query is trimmed only for the API calls, while state.query stays untrimmed in tracking
     * and in the returned results. Every first request uses PaginationInput(0, 20).
     */
    override suspend fun newSearch(
        state: SearchState,
        moviesAndSeriesOnly: Boolean,
        filter: SearchAssetFilter
    ): SearchState {
        // With supervisorScope, a failure in the async child does not cancel this scope on its
        // own, so the exception rethrown by await can reach the catch below and become an error
        // state.
        return supervisorScope {
            try {
                if (filter == SearchAssetFilter.ALL) {
                    // The async is awaited at once, so the combined search finishes before
                    // tracking and result building run.
                    val results = async {
                        supervisorScope {
                            val allListResults =
                                searchApi.searchAll(state.query.trim(), PaginationInput(0, 20), moviesAndSeriesOnly)
                            ListSearchResults.AllListSearchResults(allListResults)
                        }
                    }.await()

                    // Tracks the raw, untrimmed query together with the combined hit count.
                    trackingManager.trackSearchEvent(
                        SearchEvent.SearchResult(
                            searchedTerm = state.query,
                            resultCount = results.totalHits
                        )
                    )

                    // The combined result holds one mixed page of items plus a total per type, and
                    // these are split into four typed results.
                    val typedResults =
                        buildTypedResults(
                            state.query,
                            results.all.items,
                            results.programTotalCount,
                            results.clipsCount,
                            results.sportEventsTotalCount,
                            results.pagesCount
                        )

                    // Setting isError to false clears any error left in the state by an earlier
                    // failed search.
                    state.copy(allListResults = results, typedListResults = typedResults, isError = false)
                } else {
                    val results = supervisorScope {
                        val query = state.query.trim()
                        // With moviesAndSeriesOnly the filter is not consulted. The other result types
                        // are built with count 0 and no items, so their hasMore is false.
                        if (moviesAndSeriesOnly) {
                            // Only programs are searched, the other result types stay empty
                            val programs = searchApi.searchPrograms(query,
                                PaginationInput(0, 20)
                            )
                            ListSearchResults.TypedListSearchResults(
                                programs = programs,
                                clips = typedResult<Clip>(query, 0, emptyList<Any>()),
                                sportEvents = typedResult<SportEvent>(query, 0, emptyList<Any>()),
                                pages = typedResult<Page>(query, 0, emptyList<Any>()))
                        } else when (filter) {
                            // The outer if already handles ALL, so newSearch does not reach this
                            // branch; it would give four results with total 0 and no items.
                            SearchAssetFilter.ALL -> {
                                ListSearchResults.TypedListSearchResults(
                                    programs = typedResult<ProgramAsset>(query, 0, emptyList<Any>()),
                                    clips = typedResult<Clip>(query, 0, emptyList<Any>()),
                                    sportEvents = typedResult<SportEvent>(query, 0, emptyList<Any>()),
                                    pages = typedResult<Page>(query, 0, emptyList<Any>()))
                            }
                            SearchAssetFilter.PROGRAMS -> {
                                // The programs response also carries totals for the other types,
                                // and the other typed results are filtered from its items. For
                                // example, if clipsCount is 5 and no Clip is among the items, the
                                // clips result has total 5, no items, hasMore true and nextOffset
                                // 0.
                                val programs = searchApi.searchPrograms(query,
                                    PaginationInput(0, 20)
                                )
                                ListSearchResults.TypedListSearchResults(
                                    programs = programs,
                                    clips = typedResult<Clip>(query, programs.clipsCount, programs.items),
                                    sportEvents = typedResult<SportEvent>(query, programs.sportEventsTotalCount, programs.items),
                                    pages = typedResult<Page>(query, programs.pagesCount, programs.items))
                            }
                            SearchAssetFilter.CLIPS -> {
                                // Same pattern with clips as the searched type: the other three
                                // types take their totals from the clips response.
                                val clips = searchApi.searchClips(query,
                                    PaginationInput(0, 20)
                                )
                                ListSearchResults.TypedListSearchResults(
                                    programs = typedResult<ProgramAsset>(query, clips.programTotalCount, clips.items),
                                    clips = clips,
                                    sportEvents = typedResult<SportEvent>(query, clips.sportEventsTotalCount, clips.items),
                                    pages = typedResult<Page>(query, clips.pagesCount, clips.items))
                            }
                            SearchAssetFilter.SPORT_EVENTS -> {
                                // Same pattern with sport events as the searched type.
                                val sportEvents = searchApi.searchSportEvents(query,
                                    PaginationInput(0, 20)
                                )
                                ListSearchResults.TypedListSearchResults(
                                    programs = typedResult<ProgramAsset>(query, sportEvents.programTotalCount, sportEvents.items),
                                    clips = typedResult<Clip>(query, sportEvents.clipsCount, sportEvents.items),
                                    sportEvents = sportEvents,
                                    pages = typedResult<Page>(query, sportEvents.pagesCount, sportEvents.items))
                            }
                            SearchAssetFilter.PAGES -> {
                                // Same pattern with pages as the searched type.
                                val pages = searchApi.searchPages(query,
                                    PaginationInput(0, 20)
                                )
                                ListSearchResults.TypedListSearchResults(
                                    programs = typedResult<ProgramAsset>(query, pages.programTotalCount, pages.items),
                                    clips = typedResult<Clip>(query, pages.clipsCount, pages.items),
                                    sportEvents = typedResult<SportEvent>(query, pages.sportEventsTotalCount, pages.items),
                                    pages = pages)
                            }
                        }
                    }

                    // Reports totalCount of the typed results, which here stands in for the
                    // combined hit count.
                    trackingManager.trackSearchEvent(
                        SearchEvent.SearchResult(
                            searchedTerm = state.query,
                            resultCount = results.totalCount
                        )
                    )

                    // The all-list gets no items and offset 0, and it is marked as having more
                    // whenever anything was found. For example, a totalCount of 12 gives totalHits
                    // 12, no items and hasMore true.
                    state.copy(allListResults = ListSearchResults.AllListSearchResults(
                            SearchResult(
                                queryString = state.query,
                                totalHits = results.totalCount,
                                items = listOf(),
                                hasMore = results.totalCount > 0,
                                nextOffset = 0,
                            )
                        ), typedListResults = results, isError = false
                    )
                }
            } catch (e: RemoteApiException) {
                // Only RemoteApiException is turned into an error state. The previous
                // allListResults and typedListResults stay in the returned copy.
                Timber.e(e, "Failed to search for ${state.query}")
                state.copy(isError = true)
            }
        }
    }

    /**
     * id, type and limit go to the API unchanged, and null means the call failed with a
     * RemoteApiException.
     */
    override suspend fun addHistoryItem(
        id: String,
        type: SearchHistoryType,
        limit: Int
    ): List<Any?>? {
        return try {
            searchApi.addSearchHistoryItem(id, type, limit)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to add item to search history")
            null
        }
    }

    /**
     * A blank query is never searchable. Otherwise a query runs when the last search failed, or
     * when its trimmed text differs from the current one. For example, with state.query "abc", the
     * query " abc " returns false unless isError is set.
     */
    override fun isSearchable(query: String, state: SearchState): Boolean {
        return query.isNotBlank() && (state.isError || query.trim() != state.query.trim())
    }

    // Builds a result of the items of type T found in the given items, with a missing total counted as 0
    private inline fun <reified T> typedResult(query: String, totalCount: Int?, items: List<*>): SearchResult<T> {
        // filterIsInstance keeps the items' original order and drops nulls and items of other
        // types.
        val filteredItems = items.filterIsInstance<T>()
        // A missing total counts as 0, so the result then never reports more items.
        val total = totalCount ?: 0
        // With a total of 30 and 20 matching items, hasMore is true and the next page starts at
        // offset 20. If there are more items than the total, hasMore is false.
        return SearchResult(
            queryString = query,
            totalHits = total,
            items = filteredItems,
            hasMore = total > filteredItems.size,
            nextOffset = filteredItems.size
        )
    }

    /**
     * Works like typedResult, but with counts that cannot be null. Each type's nextOffset is the
     * number of items of that type on the combined page, not the size of the page.
     */
    private fun buildTypedResults(
        query: String,
        listItems: List<*>,
        programsCount: Int,
        clipsCount: Int,
        sportEventsCount: Int,
        pagesCount: Int
    ): ListSearchResults.TypedListSearchResults {
        // For example, a page of 20 items with 8 ProgramAsset items and a programsCount of 50
        // gives 8 program items, hasMore true and nextOffset 8.
        val programItems = listItems.filterIsInstance<ProgramAsset>()

        val programs =
            SearchResult(
                queryString = query,
                totalHits = programsCount,
                items = programItems,
                hasMore = programsCount > programItems.size,
                nextOffset = programItems.size
            )

        val sportEventItems = listItems.filterIsInstance<SportEvent>()
        val sportEvents =
            SearchResult(
                queryString = query,
                totalHits = sportEventsCount,
                items = sportEventItems,
                hasMore = sportEventsCount > sportEventItems.size,
                nextOffset = sportEventItems.size
            )

        val clipItems = listItems.filterIsInstance<Clip>()
        val clips =
            SearchResult(
                queryString = query,
                totalHits = clipsCount,
                items = clipItems,
                hasMore = clipsCount > clipItems.size,
                nextOffset = clipItems.size
            )

        val pageItems = listItems.filterIsInstance<Page>()
        val pages =
            SearchResult(
                queryString = query,
                totalHits = pagesCount,
                items = pageItems,
                hasMore = pagesCount > pageItems.size,
                nextOffset = pageItems.size
            )
        // The results are passed by position in the order programs, clips, sportEvents, pages,
        // which matches the named arguments used in newSearch.
        return ListSearchResults.TypedListSearchResults(programs, clips, sportEvents, pages)
    }
}
