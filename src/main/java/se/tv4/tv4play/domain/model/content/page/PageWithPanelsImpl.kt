/*
 * General page with panels whose merge is plain concatenation: unlike the alphabetical page, it
 * never joins a program grid that is split between two pages.
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.panel.Panel

data class PageWithPanelsImpl(
    override val id: String,
    override val type: PageType,
    override val title: String,
    override val images: PageImages?,
    override val content: PageContent
) : PageWithPanels {
    /**
     * The given page's panels come first; id, title, type, images and pagination come from this
     * page.
     */
    override fun mergePage(page: PageWithPanels): PageWithPanels {
        return copy(content = this.content.prependPage(page))
    }

    /**
     * Delegates to PageContent; a panel id that matches nothing leaves the panels unchanged.
     */
    override fun replacePanel(panel: Panel): PageWithPanels {
        return copy(content = this.content.replacePanel(panel))
    }
}
