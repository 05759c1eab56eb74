/*
 * Appends the next page of page-type search results to the typed results in SearchState and keeps
 * the other typed lists. loadMorePages returns the state unchanged unless hasMorePages reports
 * more. In that case it fetches from the stored offset using the trimmed stored query.
 */
package se.tv4.tv4play.services.search.impl

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.services.search.SearchMoreListItemsAction
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState

import timber.log.Timber

class SearchMorePagesActionImpl(
    private val searchApi: SearchApi
) : SearchMoreListItemsAction {

    fun hasMorePages(state: SearchState): Boolean {
        return state.typedListResults?.pages?.hasMore == true
    }

    suspend fun loadMorePages(
        state: SearchState,
        limit: Int,
        autoSuggest: Boolean
    ): SearchState {
        val typedListResults = state.typedListResults
        val pagesResults = typedListResults?.pages
        if (typedListResults == null || !hasMorePages(state)) {
            Timber.d("Nothing more to load")
            return state
        }

        val searchPagesResults = try {
            searchApi.searchPages(
                query = pagesResults?.queryString?.trim().orEmpty(),
                input = PaginationInput(pagesResults?.nextOffset ?: 0, limit)
            )
        } catch (e: RemoteApiException) {
            // A failed remote call leaves the loaded pages in place and only sets isError. Other
            // exception types propagate.
            Timber.e(e, "Failed to load more pages")
            return state.copy(isError = true)
        }
        // New results are appended after the old ones, so 15 plus 15 gives 30. Any later hasMore
        // and nextOffset values are taken from this response.
        val items = pagesResults?.items.orEmpty() + searchPagesResults.items
        return state.copy(
            typedListResults = typedListResults.copy(pages = (searchPagesResults as SearchResult<Any>).copy(items = items)),
            isError = false
        )
    }
}
