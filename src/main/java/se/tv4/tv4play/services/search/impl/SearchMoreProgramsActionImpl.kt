/*
 * Appends the next page of program results to the typed results in SearchState, replacing only the
 * programs list. loadMorePrograms returns the state as is unless hasMorePrograms reports another
 * page. In that case it queries with the trimmed stored query from the stored offset.
 */
package se.tv4.tv4play.services.search.impl

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.services.search.SearchMoreListItemsAction
import se.tv4.tv4play.services.search.model.SearchResult
import se.tv4.tv4play.services.search.model.SearchState

import timber.log.Timber

class SearchMoreProgramsActionImpl(
    private val searchApi: SearchApi
) : SearchMoreListItemsAction {

    fun hasMorePrograms(state: SearchState): Boolean {
        val typedListResults = state.typedListResults
        return typedListResults?.programs?.hasMore == true
    }

    suspend fun loadMorePrograms(
        state: SearchState,
        limit: Int,
        autoSuggest: Boolean
    ): SearchState {
        val typedListResults = state.typedListResults
        if (typedListResults == null || !hasMorePrograms(state)) {
            Timber.d("Nothing more to load")
            return state
        }

        val searchProgramsResults = try {
            searchApi.searchPrograms(
                query = typedListResults.programs.queryString.trim(),
                input = PaginationInput(typedListResults.programs.nextOffset, limit)
            )
        } catch (e: RemoteApiException) {
            // On a RemoteApiException the loaded programs are kept and isError is set. Any other
            // exception reaches the caller.
            Timber.e(e, "Failed to load more programs")
            return state.copy(isError = true)
        }
        // Old programs come before new ones, so 20 loaded plus 20 fetched yields 40. The paging
        // data for the next call comes from the new response.
        val items = typedListResults.programs.items + searchProgramsResults.items
        return state.copy(
            typedListResults = typedListResults.copy(programs = (searchProgramsResults as SearchResult<Any>).copy(items = items)),
            isError = false
        )
    }
}
