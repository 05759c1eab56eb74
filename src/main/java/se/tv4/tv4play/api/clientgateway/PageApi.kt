package se.tv4.tv4play.api.clientgateway

interface PageApi {
    /**
     * Returns null when no page is found.
     */
    suspend fun fetchPage(id: String): PageApiModel?

    suspend fun fetchPageSection(id: String, sectionNumber: Int, page: Int): PageSectionApiModel?

    suspend fun fetchPageList(
        skip: Int,
        limit: Int,
    ): List<PageApiModel>

    /**
     * Looks up a page by slug rather than id.
     */
    suspend fun fetchPageBySlug(slug: String, pageIndex: Int): PageApiModel?

    suspend fun fetchPages(): List<PageApiModel>
}
