/*
 * Episodes panel that merges another episodes panel by putting that panel's items first while
 * keeping its own pagination; other types are ignored.
 */
package se.tv4.tv4play.domain.model.content.panel

data class EpisodesPanel(
    override val id: String,
    override val title: String,
    override val content: EpisodesPanelContent
) : PaginatedPanel {

    /**
     * For example, argument items [e1] and own items [e2,e3] yield [e1,e2,e3].
     */
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel =
        if (panel is EpisodesPanel) {
            copy(
                content = EpisodesPanelContent(
                    items = panel.content.items + content.items,
                    pagination = content.pagination
                )
            )
        } else {
            this
        }
}
