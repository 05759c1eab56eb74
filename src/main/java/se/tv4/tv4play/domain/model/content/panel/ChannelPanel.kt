/*
 * Channel panel that merges in another channel panel by joining item lists, keeping its own id,
 * title, type and pagination.
 */
package se.tv4.tv4play.domain.model.content.panel

data class ChannelPanel(

    override val id: String,
    override val title: String,
    override val content: ChannelPanelContent,
    val type: ChannelPanelType

) : PaginatedPanel {

    /**
     * The argument's items go first, so [a,b] merged into [c] gives [a,b,c]; a panel of any other
     * type returns this unchanged.
     */
    override fun mergeWith(panel: PaginatedPanel): PaginatedPanel =
        if (panel is ChannelPanel) {
            copy(
                content = ChannelPanelContent(
                    items = (panel.content.items + content.items),
                    pagination = content.pagination,
                )
            )
        } else {
            this
        }
}
