package se.tv4.tv4play.services.search

import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.model.SearchState
import se.tv4.tv4play.ui.tv.search.SearchAssetFilter

interface SearchService {

    /**
     * Checked before search so callers can skip requests for queries that should not be sent.
     */
    fun isSearchable(query: String, state: SearchState): Boolean

    /**
     * Null means no initial results are available.
     */
    suspend fun fetchInitialResults(): SearchState?

    suspend fun search(
        searchState: SearchState,
        autoSuggest: Boolean,
        assetsFilter: SearchAssetFilter
    ): SearchState

    suspend fun loadPage(
        limit: Int,
        autoSuggest: Boolean
    ): SearchState

    suspend fun loadSuggestions(limit: Int): SearchState

    suspend fun saveSearchHistory(
        text: String,
        searchType: SearchHistoryType,
        resultCount: Int
    ): String
}
