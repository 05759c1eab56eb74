/*
 * Appends the next page of clip results to the typed results in SearchState and leaves the other
 * typed lists as they are. loadMoreClips returns the state unchanged unless hasMoreClips reports
 * another page. In that case it queries with the trimmed stored query from the stored offset.
 */
package se.tv4.tv4play.services.search.impl

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.services.search.SearchMoreListItemsAction
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState

import timber.log.Timber

class SearchMoreClipsActionImpl(
    private val searchApi: SearchApi
) : SearchMoreListItemsAction {

    fun hasMoreClips(state: SearchState): Boolean {
        return state.typedListResults?.clips?.hasMore == true
    }

    suspend fun loadMoreClips(
        state: SearchState,
        limit: Int,
        autoSuggest: Boolean
    ): SearchState {
        val typedListResults = state.typedListResults
        val clipsResults = typedListResults?.clips
        if (typedListResults == null || !hasMoreClips(state)) {
            Timber.d("Nothing more to load")
            return state
        }

        val searchClipsResults = try {
            searchApi.searchClips(
                query = clipsResults?.queryString?.trim().orEmpty(),
                input = PaginationInput(clipsResults?.nextOffset ?: 0, limit)
            )
        } catch (e: RemoteApiException) {
            // On a remote failure the existing clips stay and isError is set. Other exceptions are
            // not caught here.
            Timber.e(e, "Failed to load more clips")
            return state.copy(isError = true)
        }
        // Existing clips precede the new page, so 10 loaded plus 10 fetched makes 20. The paging
        // fields come from the new response.
        val items = clipsResults?.items.orEmpty() + searchClipsResults.items
        return state.copy(
            typedListResults = typedListResults.copy(clips = (searchClipsResults as SearchResult<Any>).copy(items = items)),
            isError = false
        )
    }
}
