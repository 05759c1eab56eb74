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
        // The given page is treated as the earlier one, so its panels come first and this page's
        // panels follow it.
        return when (page) {
            is AlphabeticalProgramsPage -> {
                // Despite the name, this is the given page's last panel, and the next line takes
                // this page's first panel.
                val thisLastPanel = page.content.panels.lastOrNull() as? ProgramGridPanel
                val otherFirstPanel = content.panels.firstOrNull() as? ProgramGridPanel

                // Grids join only when both ends are ProgramGridPanels with the same id, for
                // example one grid split over two loaded pages.
                if (thisLastPanel != null && otherFirstPanel != null && thisLastPanel.id == otherFirstPanel.id) {
                    // Items keep their order: the earlier page's items come before this page's
                    // items.
                    val mergedPanel = ProgramGridPanel(
                        id = otherFirstPanel.id,
                        items = thisLastPanel.items + otherFirstPanel.items,
                        title = otherFirstPanel.title
                    )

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

                // When the grids do not match, the panel lists are just put end to end, with the
                // given page first.
                return copy(content = this.content.prependPage(page))
            }

            else -> copy(content = this.content.prependPage(page))
        }
    }

    override fun replacePanel(panel: Panel): PageWithPanels {
        return copy(content = this.content.replacePanel(panel))
    }
}
