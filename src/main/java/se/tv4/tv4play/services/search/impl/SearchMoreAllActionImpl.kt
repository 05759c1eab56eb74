/*
 * Appends the next page of combined search results to the list held in SearchState. loadMoreAll
 * calls hasMoreAll first and returns the state untouched when there is nothing to fetch. Otherwise
 * it queries with the trimmed stored query from the stored offset and merges the old and new
 * items.
 */
package se.tv4.tv4play.services.search.impl

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.services.search.SearchMoreListItemsAction
import se.tv4.tv4play.services.search.model.ListSearchResults
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState

import timber.log.Timber

class SearchMoreAllActionImpl(
    private val searchApi: SearchApi
) : SearchMoreListItemsAction {

    fun hasMoreAll(state: SearchState): Boolean {
        return state.allListResults?.all?.hasMore == true
    }

    suspend fun loadMoreAll(
        state: SearchState,
        limit: Int,
        autoSuggest: Boolean
    ): SearchState {
        val allResults = state.allListResults?.all
        if (allResults == null || !hasMoreAll(state)) {
            Timber.d("Nothing more to load")
            return state
        }

        // A RemoteApiException keeps the loaded items but sets isError. Other exceptions propagate
        // to the caller.
        val searchAllResults = try {
            searchApi.searchAll(
                query = allResults.queryString.trim(),
                input = PaginationInput(allResults.nextOffset, limit),
                moviesAndSeriesOnly = autoSuggest
            )
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to load more all")
            return state.copy(isError = true)
        }
        // Old items come first, so 20 loaded plus 20 fetched gives 40. The hasMore and nextOffset
        // values come from the new response.
        val items = allResults.items + searchAllResults.items
        return state.copy(
            allListResults = ListSearchResults.AllListSearchResults((searchAllResults as SearchResult<Any>).copy(items = items)),
            isError = false
        )
    }
}
