/*
 * Empties the first continue-watching panel on the current page by swapping in a copy with no
 * items, then publishes the changed page through updatePageState.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel

internal suspend fun MobileContentPageViewModel.runClearContinueWatching() {
    val panel =
        currentPage?.content?.panels?.filterIsInstance<ContinueWatchingPanel>()?.firstOrNull()
    if (panel != null) {
        val updatedPanel =
            ContinueWatchingPanel.withContent(
                panel,
                ContinueWatchingContent(
                    items = emptyList(),
                    pagination = Pagination(0, 0, true),
                ),
            )
        // currentPage is read again here instead of reused, so if it is null at this point no
        // update is published.
        currentPage?.replacePanel(updatedPanel)?.let { updatePageState(it) }
    }
}
