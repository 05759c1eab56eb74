/*
 * Holds paging state for a list (total count, next offset and whether more pages exist), plus an
 * EMPTY instance for no data.
 */
package se.tv4.tv4play.domain.model.content.pagination

data class Pagination(val totalCount: Int, val nextPageOffset: Int?, val hasNextPage: Boolean) {

    /**
     * True only when both agree; for example, hasNextPage=true with a null offset gives false.
     */
    val hasMore: Boolean = hasNextPage && nextPageOffset != null
    /**
     * For example, a null nextPageOffset gives -1, while an offset of 20 gives 20.
     */
    val nextOffset: Int = nextPageOffset ?: -1 // Instead of null, -1 represents the absence of an offset

    /**
     * Hashes the same three constructor fields that the data-class equals compares, so equal
     * values hash alike.
     */
    override fun hashCode(): Int {
        var result = totalCount.hashCode()
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + (nextPageOffset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Pagination(totalCount=$totalCount, hasNextPage=$hasNextPage, nextPageOffset=$nextPageOffset)"

    companion object {
        val EMPTY = Pagination(totalCount = 0, nextPageOffset = null, hasNextPage = false)
    }
}
