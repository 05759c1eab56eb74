/*
 * Clips panel whose mergeWith hands another clips panel to mergeClips and otherwise returns itself
 * unchanged.
 */
package se.tv4.tv4play.domain.model.content.panel

data class ClipsPanel(

    override val id: String,
    override val title: String,
    override val content: ClipsPanelContent

) : PaginatedPanel {

    /**
     * Puts the argument's clips before this panel's clips and keeps this panel's pagination, id
     * and title.
     */
    fun mergeClips(panel: ClipsPanel): ClipsPanel =
        copy(
            content = ClipsPanelContent(
                items = (panel.content.items + content.items),
                pagination = content.pagination,
            )
        )

    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel =
        if (panel is ClipsPanel) {
            mergeClips(panel)
        } else {
            this
        }
}
