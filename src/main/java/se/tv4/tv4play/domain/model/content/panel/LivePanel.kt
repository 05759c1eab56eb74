package se.tv4.tv4play.domain.model.content.panel

/**
 * A panel of what is live now: channels, movies, episodes and sport events.
 */
data class LivePanel(
    override val id: String,
    override val title: String,
    override val content: LivePanelContent,
) : PaginatedPanel {
    /**
     * Panels of another type are ignored and this panel is returned unchanged.
     */
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel {
        if (panel !is LivePanel) return this
        // Incoming items come before the current ones, and this panel's pagination is kept.
        return copy(
            content = LivePanelContent(
                items = panel.content.items + content.items,
                pagination = content.pagination
            )
        )
    }
}
