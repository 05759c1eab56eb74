/*
 * Turns a channel card interaction into a tracking event followed by a channel callback. The
 * tracking manager, metadata and callbacks are all read from the view holder when the action runs,
 * not when it is built. Each branch tracks only when the holder has metadata, but the channel
 * callback fires either way.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.services.tracking.events.LongPressEvent

/**
 * Card action for a channel in the EPG panel: action 0 tracks and dispatches a click,
 * any other action tracks and dispatches a long press.
 */
class ChannelEpgAssetAction(
    val holder: ChannelEpgPanelAdapter.ChannelStandardAssetViewHolder,
    val channel: Channel,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val data = holder.assetMetaData
                if (data != null) {
                    val clickEvent = data.toClickEvent()
                    holder.trackingManager.trackEvent(clickEvent)
                }
                holder.onChannelAssetClicked.invoke(channel)
            }

            else -> {
                val data = holder.assetMetaData
                if (data != null) {
                    val panel = data.panelMetaData
                    // The row index, page name, panel id and title come from the panel metadata,
                    // and the asset id, search term and tier come from the asset metadata itself.
                    val event = LongPressEvent.AssetLongPressEvent(
                        panelRowIndex = panel.panelRowIndex,
                        pageName = panel.pageName,
                        panelId = panel.panelId,
                        panelTitle = panel.panelTitle,
                        assetId = data.assetId,
                        searchTerm = data.searchTerm,
                        upsellTierId = data.upsellTierId,
                    )
                    holder.trackingManager.trackEvent(event)
                }
                holder.onChannelAssetLongPressed.invoke(channel)
            }
        }
    }
}
