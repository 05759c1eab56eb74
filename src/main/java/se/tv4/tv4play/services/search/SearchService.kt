/*
 * The search contract covers query checks, search history, popular programs and starting a new
 * search. Each history or popular call returns a nullable list.
 */
package se.tv4.tv4play.services.search

import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.model.SearchState
import se.tv4.tv4play.ui.tv.search.SearchAssetFilter

interface SearchService {

    /**
     * This takes the current SearchState as well as the query, so the answer can depend on the
     * search already shown.
     */
    fun isSearchable(query: String, state: SearchState): Boolean

    /**
     * Null means the history could not be cleared.
     */
    suspend fun clearHistory(): List<Any?>?

    suspend fun fetchHistory(limit: Int, moviesAndSeriesOnly: Boolean): List<Any?>?

    suspend fun fetchPopularPrograms(limit: Int): List<Any?>?

    suspend fun newSearch(
        state: SearchState,
        moviesAndSeriesOnly: Boolean,
        filter: SearchAssetFilter
    ): SearchState

    suspend fun addHistoryItem(
        id: String,
        type: SearchHistoryType,
        limit: Int
    ): List<Any?>?
}
