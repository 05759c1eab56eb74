/*
 * Wraps one row of a content page: an item type, its untyped data, optional tracking metadata and
 * page-level styling fields. The type decides how isSameItem compares rows, and hasItems checks
 * the data's concrete panel class to tell whether the row has anything to show.
 */
package se.tv4.tv4play.ui.common.page.models

import androidx.annotation.ColorInt
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.PanelMetaData

data class ContentPageItem(
    val type: ItemType,
    val data: Any,
    val tracking: PanelMetaData?,
    @ColorInt val pageBackgroundColor: Int? = null,
    val pageTitle: String? = null,
    val pageId: String? = null,
) {
    /**
     * Rows match only when their types match. Load-more cells never match, title cells compare
     * data by equals, program cells compare ProgramAsset ids, and all other types compare Panel
     * ids. If neither row's data has the cast type, both ids are null and the rows count as the
     * same.
     */
    fun isSameItem(other: ContentPageItem): Boolean {
        return type == other.type && when {
            type == ItemType.LOAD_MORE_CELL -> false
            type == ItemType.TITLE_CELL -> data == other.data
            type == ItemType.PROGRAM_CELL -> (data as? ProgramAsset)?.id ==
                    (other.data as? ProgramAsset)?.id
            else -> (data as? Panel)?.id == (other.data as? Panel)?.id
        }
    }

    /**
     * A continue-watching panel with no items still counts when another page can be loaded. Data
     * of any other type counts as having items.
     */
    fun hasItems(): Boolean {
        return when (val data = data) {
            is MediaPanel -> data.content.items.isNotEmpty()
            is EpisodesPanel -> data.content.items.isNotEmpty()
            is ClipsPanel -> data.content.items.isNotEmpty()
            is SportEventsPanel -> data.content.items.isNotEmpty()
            is PagesPanel -> data.content.items.isNotEmpty()
            is ChannelPanel -> data.content.items.isNotEmpty()
            is LivePanel -> data.content.items.isNotEmpty()
            is ContinueWatchingPanel -> data.content.items.isNotEmpty() || data.content.pagination.hasNextPage
            is MultiSinglePanel -> data.items.isNotEmpty()
            else -> true
        }
    }

    enum class ItemType {
        CHANNEL_PANEL,
        CHANNEL_PANEL_EPG,
        CLIPS_PANEL,
        CONTINUE_WATCHING_PANEL,
        EPISODES_PANEL,
        LIVE_PANEL,
        LOAD_MORE_CELL,
        MEDIA_PANEL,
        MULTI_SINGLE_PANEL,
        PAGES_PANEL,
        PROGRAM_CELL,
        SINGLE_PANEL_ASSET,
        SINGLE_PANEL_TOP_ASSET,
        SPORT_EVENTS_PANEL,
        THEME_PANEL,
        TITLE_CELL,
    }
}
