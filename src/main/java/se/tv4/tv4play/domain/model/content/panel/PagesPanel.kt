package se.tv4.tv4play.domain.model.content.panel

/**
 * A panel of links to other pages; a compact panel draws its own header.
 */
data class PagesPanel(
    override val id: String,
    override val title: String,
    override val content: PagesPanelContent,
    val isCompact: Boolean,
) : PaginatedPanel {
    /**
     * Panels of another type are ignored and this panel is returned unchanged.
     */
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel {
        if (panel !is PagesPanel) return this
        // Incoming items come before the current ones, and this panel's pagination is kept.
        return copy(
            content = PagesPanelContent(
                items = panel.content.items + content.items,
                pagination = content.pagination
            )
        )
    }
}
