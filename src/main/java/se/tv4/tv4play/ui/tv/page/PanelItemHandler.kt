/*
 * Routes a panel item's callback value to the carousel. The action is chosen by the branch fixed
 * at construction, and the panel id comes from the item's data. Each branch either forwards a
 * click, long press or playback request with that panel id, or stores an Int position in the
 * carousel's panelPositions keyed by the panel id. Every branch casts both the value and item.data
 * to specific types, so the branch must match the panel type of its item or a ClassCastException
 * is thrown.
 */
package se.tv4.tv4play.ui.tv.page

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.page.models.ContentPageItem

class PanelItemHandler(
    private val carousel: ContentPageCarousel,
    private val item: ContentPageItem,
    private val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A position put replaces any earlier entry for the same panel id, so only the latest
        // position per panel is kept. For example, branch 11 with value 5 on a MediaPanel stores 5
        // under that panel's id. Any branch above 18 is treated as a PagesPanel position.
        when (branch) {
            0 -> carousel.onChannelClicked.invoke(value as Channel, (item.data as ChannelPanel).id)
            1 -> carousel.onChannelLongPressed.invoke(value as Channel, (item.data as ChannelPanel).id)
            2 -> carousel.onChannelClicked.invoke(value as Channel, (item.data as ChannelPanel).id)
            3 -> carousel.panelPositions.put((item.data as ThemePanel).id, value as Int)
            4 -> carousel.panelPositions.put((item.data as ChannelPanel).id, value as Int)
            5 -> carousel.onAssetPlayback.invoke(value as PlayableAsset, (item.data as LivePanel).id)
            6 -> carousel.panelPositions.put((item.data as LivePanel).id, value as Int)
            7 -> carousel.onAssetPlayback.invoke(value as PlayableAsset, (item.data as ContinueWatchingPanel).id)
            8 -> carousel.onPanelItemLongClicked.invoke(value as ContextMenuConfig, (item.data as ContinueWatchingPanel).id)
            9 -> carousel.panelPositions.put((item.data as ContinueWatchingPanel).id, value as Int)
            10 -> carousel.onPanelItemLongClicked.invoke(value as ContextMenuConfig, (item.data as MediaPanel).id)
            11 -> carousel.panelPositions.put((item.data as MediaPanel).id, value as Int)
            12 -> carousel.onEpisodeClicked.invoke(value as Episode, (item.data as EpisodesPanel).id)
            13 -> carousel.onPanelItemLongClicked.invoke(value as ContextMenuConfig, (item.data as EpisodesPanel).id)
            14 -> carousel.panelPositions.put((item.data as EpisodesPanel).id, value as Int)
            15 -> carousel.panelPositions.put((item.data as SinglePanel).id, value as Int)
            16 -> carousel.onPanelItemLongClicked.invoke(value as ContextMenuConfig, (item.data as ClipsPanel).id)
            17 -> carousel.panelPositions.put((item.data as ClipsPanel).id, value as Int)
            18 -> carousel.panelPositions.put((item.data as SportEventsPanel).id, value as Int)
            else -> carousel.panelPositions.put((item.data as PagesPanel).id, value as Int)
        }
    }
}
