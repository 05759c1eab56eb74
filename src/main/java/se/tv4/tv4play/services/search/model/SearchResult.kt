/*
 * One page of search hits with its paging data and optional per-type counts.
 */
package se.tv4.tv4play.services.search.model

data class SearchResult<out T>(
    val queryString: String,
    val totalHits: Int,
    val items: List<T>,
    val hasMore: Boolean,
    val nextOffset: Int,
    val programTotalCount: Int?,
    val sportEventsTotalCount: Int?,
    val clipsCount: Int?,
    val pagesCount: Int?,
) {
    /**
     * Builds a result with all four per-type counts set to null.
     */
    constructor(queryString: String, totalHits: Int, items: List<T>, hasMore: Boolean, nextOffset: Int) :
            this(queryString, totalHits, items, hasMore, nextOffset, null, null, null, null)

    val empty = totalHits == 0
}
