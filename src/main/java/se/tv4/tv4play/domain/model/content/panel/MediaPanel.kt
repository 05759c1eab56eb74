package se.tv4.tv4play.domain.model.content.panel

/**
 * A panel of movies and series, drawn as landscape or portrait cards.
 */
data class MediaPanel(
    override val id: String,
    override val title: String,
    override val content: MediaPanelContent,
    val cardDisplayRatio: MediaPanelCardDisplayRatio,
    val showLabels: Boolean,
) : PaginatedPanel {
    /**
     * Panels of another type are ignored and this panel is returned unchanged.
     */
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel {
        if (panel !is MediaPanel) return this
        // Incoming items come before the current ones, and this panel's pagination is kept.
        return copy(
            content = MediaPanelContent(
                items = panel.content.items + content.items,
                pagination = content.pagination
            )
        )
    }
}
