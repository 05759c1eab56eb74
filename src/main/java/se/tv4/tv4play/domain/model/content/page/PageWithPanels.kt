/*
 * A page that also carries panel content, can absorb another page's panels and can have one panel
 * replaced.
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.panel.Panel

interface PageWithPanels : Page {
    val content: PageContent

    fun mergePage(page: PageWithPanels): PageWithPanels
    fun replacePanel(panel: Panel): PageWithPanels
}
