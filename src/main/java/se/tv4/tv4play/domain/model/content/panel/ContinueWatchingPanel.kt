/*
 * Continue-watching panel that merges another such panel by joining items, building the result
 * through the companion withContent helper.
 */
package se.tv4.tv4play.domain.model.content.panel

data class ContinueWatchingPanel(
    override val id: String,
    override val title: String,
    override val content: ContinueWatchingContent

) : PaginatedPanel {

    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel =
        if (panel is ContinueWatchingPanel) {
            // withContent reads id and title from this, so the result keeps this panel's identity
            // and pagination, with the argument's items first.
            withContent(
                panel = this,
                content = ContinueWatchingContent(
                    items = (panel.content.items + content.items),
                    pagination = content.pagination,
                )
            )
        } else {
            this
        }
    companion object {
        fun withContent(panel: ContinueWatchingPanel, content: ContinueWatchingContent): ContinueWatchingPanel {
            return with(panel) { ContinueWatchingPanel(id = id, title = title, content = content) }
        }
    }
}
