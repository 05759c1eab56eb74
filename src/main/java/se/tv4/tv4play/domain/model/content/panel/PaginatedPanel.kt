package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated

/**
 * A panel whose items arrive page by page; mergeWith joins a fetched page into the panel.
 */
interface PaginatedPanel : Panel {
    val content: Paginated

    fun mergeWith(panel: PaginatedPanel): PaginatedPanel
}
