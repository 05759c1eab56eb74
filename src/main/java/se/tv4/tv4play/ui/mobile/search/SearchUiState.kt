/*
 * Holds an immutable snapshot of the search screen state, with EMPTY as the starting value.
 */
package se.tv4.tv4play.ui.mobile.search

import se.tv4.tv4play.services.search.model.SearchState

data class SearchUiState(
    val history: List<Any?>,
    val popular: List<Any?>,
    val searchState: SearchState,
    val tabPosition: Int
) {
    /**
     * True for an empty or whitespace-only query, computed once at construction.
     */
    val isQueryBlank = searchState.query.isBlank()

    companion object {
        val EMPTY = SearchUiState(emptyList(), emptyList(), SearchState.EMPTY, 0)
    }
}
