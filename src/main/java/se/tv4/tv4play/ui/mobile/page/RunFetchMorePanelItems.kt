/*
 * Loads the next batch of items for one paginated panel and merges it into that panel on the
 * current page. The batch is fetched by panel id from nextOffset with the configured item limit,
 * merged with the panel's latest copy, and swapped into the page through replacePanel.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import timber.log.Timber

internal suspend fun MobileContentPageViewModel.runFetchMorePanelItems(
    panel: Panel,
    panelId: String,
    page: PageWithPanels,
) {
    // The cast throws ClassCastException unless the caller passes a PaginatedPanel.
    val paginatedPanel = panel as PaginatedPanel
    if (!paginatedPanel.content.pagination.hasMore) return

    try {
        val limit = config.panelLimits.panelItemLimit
        val nextOffset = paginatedPanel.content.pagination.nextOffset
        val freshPanel = panelApi.fetchPaginatedPanel(panelId, nextOffset, limit) as PaginatedPanel
        // The page and panel are looked up again after the fetch. The page and panel passed in
        // serve only as fallbacks when no newer copy is found.
        val base = currentPage ?: page
        val updatedBase =
            base.content.panels
                .firstOrNull { it.id == panelId } as? PaginatedPanel ?: paginatedPanel
        updatePageState(base.replacePanel(freshPanel.mergeWith(updatedBase)))
    } catch (e: RemoteApiException) {
        // A failure here is only logged, and the page state stays as it was.
        Timber.e(e, "Failed to fetch more items for panel $panelId")
    }
}
