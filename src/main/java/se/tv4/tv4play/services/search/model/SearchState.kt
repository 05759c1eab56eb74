/*
 * Holds the current query, its combined and typed results, and error and click flags, with status
 * values derived from them.
 */
package se.tv4.tv4play.services.search.model

data class SearchState(
    val query: String,
    val allListResults: ListSearchResults.AllListSearchResults?,
    val typedListResults: ListSearchResults.TypedListSearchResults?,
    val isError: Boolean,
    val resultClicked: Boolean,
) {
    /**
     * This is true only when both result sets exist and are empty, because a missing set counts as
     * not empty.
     */
    val resultsEmpty = (allListResults?.empty ?: false) && (typedListResults?.empty ?: false)
    val hasResults = !resultsEmpty
    val isIdle = !isError && allListResults == null && typedListResults == null && !query.isBlank()

    companion object {
        val EMPTY = SearchState(
            query = "",
            allListResults = null,
            typedListResults = null,
            isError = false,
            resultClicked = false,
        )
    }
}
