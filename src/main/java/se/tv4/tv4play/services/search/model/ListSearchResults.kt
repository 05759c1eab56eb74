/*
 * Two shapes of list search results: one combined result whose per-type counts default to 0, and a
 * typed set where programs is required and the other types are optional.
 */
package se.tv4.tv4play.services.search.model

sealed class ListSearchResults() {
    data class AllListSearchResults(
        val all: SearchResult<Any>,
    ) : ListSearchResults() {
        val empty = all.empty
        val totalHits = all.totalHits

        val programTotalCount = all.programTotalCount ?: 0
        val clipsCount = all.clipsCount ?: 0
        val sportEventsTotalCount = all.sportEventsTotalCount ?: 0
        val pagesCount = all.pagesCount ?: 0
    }

    data class TypedListSearchResults(
        val programs: SearchResult<Any>,
        val clips: SearchResult<Any>?,
        val sportEvents: SearchResult<Any>?,
        val pages: SearchResult<Any>?,
    ) : ListSearchResults() {
        /**
         * Missing types count as 0, so 5 programs with no clips, events or pages give 5.
         */
        val totalCount = programs.totalHits + (clips?.totalHits?:0) + (sportEvents?.totalHits?:0) + (pages?.totalHits?:0)
        val empty = totalCount == 0
    }

}
