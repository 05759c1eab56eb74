/*
 * Declares suspending fetches of pages, page sections, pages by slug and an alphabetical program
 * listing, with offset and limit controlling paging.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.page.AlphabeticalProgramsPage
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.page.PageWithPanelsImpl

interface PageApi {
    suspend fun fetchClipPages(): List<PageImpl>

    suspend fun fetchPages(pagesId: String): List<PageImpl>

    /**
     * Only this call takes a per-panel item limit; fetchPageBySlug takes just the panel offset.
     */
    suspend fun fetchPageSection(pageId: String, panelOffset: Int, panelItemLimit: Int): PageWithPanelsImpl

    suspend fun fetchPageBySlug(slug: String, panelOffset: Int): PageWithPanelsImpl

    suspend fun fetchAlphabeticalProgramsPage(offset: Int, limit: Int): AlphabeticalProgramsPage
}
