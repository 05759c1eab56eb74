/*
 * Appends the next page of sport-event search hits to a SearchState. loadMore takes the query and
 * offset from the stored sport-event result and fetches one page through searchApi. It returns a
 * copied state, or the state flagged with isError when the call throws RemoteApiException.
 */
package se.tv4.tv4play.services.search.impl

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.services.search.SearchMoreListItemsAction
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState

import timber.log.Timber

class SearchMoreSportEventsActionImpl(
    private val searchApi: SearchApi,
) : SearchMoreListItemsAction {

    fun hasMoreSportEvents(state: SearchState): Boolean {
        return state.typedListResults?.sportEvents?.hasMore ?: false
    }

    suspend fun loadMore(state: SearchState, pageSize: Int, refresh: Boolean): SearchState {
        val currentList = state.typedListResults ?: return state.also { Timber.d("Nothing more to load") }
        if (!hasMoreSportEvents(state)) {
            Timber.d("Nothing more to load")
            return state
        }

        // The query comes from the stored sport-event result rather than state.query, so paging
        // repeats the search that produced the earlier hits.
        val query = currentList.sportEvents?.queryString?.trim() ?: ""
        val offset = currentList.sportEvents?.nextOffset ?: 0

        val sportEventsTypedResult = try {
            searchApi.searchSportEvents(query, PaginationInput(offset, pageSize))
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to load more sportEvents")
            return state.copy(isError = true)
        }

        // Old hits go first, so 20 stored items plus a 10-item page give 30 items.
        val hits = currentList.sportEvents?.items.orEmpty() + sportEventsTypedResult.items

        // Other fields, such as nextOffset and hasMore, come from the new page, so the next call
        // continues after it.
        return state.copy(
            typedListResults = currentList.copy(
                sportEvents = (sportEventsTypedResult as SearchResult<Any>).copy(items = hits),
            ),
            isError = false,
        )
    }
}
