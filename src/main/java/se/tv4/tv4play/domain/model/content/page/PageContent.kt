/*
 * Holds a page's panels and its pagination, and returns changed copies rather than changing
 * itself.
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.panel.Panel

data class PageContent(
    val panels: List<Panel>,
    override val pagination: Pagination
) : Paginated {
    /**
     * The given page's panels come first, and this content's pagination is kept.
     */
    fun prependPage(page: PageWithPanels) = copy(panels = page.content.panels + this.panels)
    /**
     * Every panel with the same id is swapped; with no match, the list is unchanged.
     */
    fun replacePanel(panel: Panel) = copy(panels = this.panels.map {
        if (it.id == panel.id) {
            panel
        } else {
            it
        }
    })
}
