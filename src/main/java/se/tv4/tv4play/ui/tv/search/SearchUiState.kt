/*
 * Immutable snapshot of the search screen: history, popular items, the current search, the chosen
 * filter and an edit flag, with EMPTY as the starting value.
 */
package se.tv4.tv4play.ui.tv.search

import se.tv4.tv4play.services.search.model.SearchState

data class SearchUiState(
    val history: List<Any?>,
    val popular: List<Any?>,
    val search: SearchState,
    val assetFilter: SearchAssetFilter,
    val didModifyExistingItems: Boolean,
) {
    /**
     * Set in the constructor from search.query, so copy() with a new search also computes a new
     * value.
     */
    val isQueryEmpty = search.query.isEmpty()

    companion object {
        val EMPTY = SearchUiState(
            history = emptyList(),
            popular = emptyList(),
            search = SearchState.EMPTY,
            assetFilter = SearchAssetFilter.ALL,
            didModifyExistingItems = false,
        )
    }
}
