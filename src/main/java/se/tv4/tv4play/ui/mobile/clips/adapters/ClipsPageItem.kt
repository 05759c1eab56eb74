package se.tv4.tv4play.ui.mobile.clips.adapters

import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel

/**
 * One row of the clips list: the page selector, a clips panel or the load-more cell.
 */
data class ClipsPageItem(val type: ItemType, val data: Any) {

    enum class ItemType {
        PAGES,
        CLIPS_PANEL,
        LOAD_MORE_CELL,
    }

    data class PagesItemData(val pages: List<Page>, val selectedPageId: String)

    data class PanelItemData(val panel: ClipsPanel, val selectedClipId: String?)
}
