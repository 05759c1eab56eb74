/*
 * Models the alphabetical programs page and combines successive pages of it. mergePage puts the
 * given page's panels before this page's, joining a program grid that is split across the two
 * pages. The result always keeps this page's id, type, title, images and pagination, because it is
 * built with copy on this page.
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel

data class AlphabeticalProgramsPage(
    override val id: String,
    override val type: PageType,
    override val title: String,
    override val images: PageImages?,
    override val content: PageContent,
) : PageWithPanels {

    // When the given page ends with the same program grid this page starts with, the two grids are joined into one
    override fun mergePage(page: PageWithPanels): PageWithPanels {
        // Any other kind of page is simply prepended, with no grid joining.
        return when (page) {
            is AlphabeticalProgramsPage -> {
                // The given page's last panel, and this page's first panel.
                val otherLastPanel = page.content.panels.lastOrNull() as? ProgramGridPanel
                val thisFirstPanel = content.panels.firstOrNull() as? ProgramGridPanel

                // Both ends must be program grids with the same id; a mismatch or a non-grid panel
                // on either side falls through to plain prepending.
                if (otherLastPanel != null && thisFirstPanel != null && otherLastPanel.id == thisFirstPanel.id) {
                    // The given page's items come first, and the merged grid takes this page's id
                    // and title.
                    val mergedPanel = ProgramGridPanel(
                        id = thisFirstPanel.id,
                        items = otherLastPanel.items + thisFirstPanel.items,
                        title = thisFirstPanel.title
                    )

                    // For example, given panels [A, G(x, y)] and this page's [G(z), B], the result
                    // is [A, G(x, y, z), B].
                    return copy(
                        content = content.copy(
                            panels = (
                                page.content.panels.dropLast(1) +
                                    listOf(mergedPanel) +
                                    content.panels.drop(1)
                                )
                        )
                    )
                }

                // Grids with different ids stay separate, so both appear in the result.
                return copy(content = this.content.prependPage(page))
            }

            else -> copy(content = this.content.prependPage(page))
        }
    }

    override fun replacePanel(panel: Panel): PageWithPanels {
        return copy(content = this.content.replacePanel(panel))
    }
}
