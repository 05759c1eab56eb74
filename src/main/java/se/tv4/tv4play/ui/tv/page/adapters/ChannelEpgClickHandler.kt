/*
 * Acts as a no-argument callback tied to one channel view holder and one channel, where choice 0
 * means a click and any other value means a long press. Each branch first sends a tracking event
 * built from the holder's asset metadata, and skips it when that metadata is null. It then calls
 * the holder's matching channel handler, so the handler runs even when nothing was tracked.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.LongPressEvent

class ChannelEpgClickHandler(
    val holder: ChannelEpgPanelAdapter.ChannelVirtualAssetViewHolder,
    val channel: Channel,
    val choice: Int,
) : () -> Unit {
    override fun invoke() {
        when (choice) {
            // Click: track the click, then notify
            0 -> {
                holder.assetMetaData?.let(AssetMetaData::toClickEvent)?.also(holder.trackingManager::trackEvent)

                holder.onChannelAssetClicked(channel)
            }

            // Long press: track the long press, then notify
            else -> {
                holder.assetMetaData
                    ?.let { assetMetaData ->
                        with(assetMetaData) {
                            // Builds the long-press event from the metadata's own asset id, search
                            // term and upsell tier, plus the row index, page name, id and title
                            // from its nested panel metadata.
                            LongPressEvent.AssetLongPressEvent(
                                panelRowIndex = panelMetaData.panelRowIndex,
                                pageName = panelMetaData.pageName,
                                panelId = panelMetaData.panelId,
                                panelTitle = panelMetaData.panelTitle,
                                assetId = assetId,
                                searchTerm = searchTerm,
                                upsellTierId = upsellTierId,
                            )
                        }
                    }
                    ?.also(holder.trackingManager::trackEvent)

                holder.onChannelAssetLongPressed(channel)
            }
        }
    }
}
