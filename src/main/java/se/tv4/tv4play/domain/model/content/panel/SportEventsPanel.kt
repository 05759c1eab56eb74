/*
 * A paginated panel of sport events whose pages are joined through mergeWith.
 */
package se.tv4.tv4play.domain.model.content.panel

data class SportEventsPanel(
    override val id: String,
    override val title: String,
    override val content: SportEventsPanelContent
) : PaginatedPanel {
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel {
        if (panel !is SportEventsPanel) return this

        // Other panel types are ignored; the argument's items come first, and this panel's
        // pagination is kept.
        return copy(
            content = SportEventsPanelContent(
                items = panel.content.items + content.items,
                pagination = content.pagination
            )
        )
    }
}
