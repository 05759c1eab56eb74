package se.tv4.tv4play.ui.tv.page.adapters

import com.lansano.otpublishers.headless.Internal.Helper.A_2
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

    /**
     * Tracking is skipped when the holder has no metadata yet, but the click or long-press
     * callback is always dispatched.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                val data = holder.assetMetaData
                if (data != null) {
                    val clickEvent = data.toClickEvent()
                    // Sends the click event through the tracking manager, passing the event as
                    // both the payload and the checked argument.
                    A_2.L(holder.trackingManager, clickEvent, "clickEvent", clickEvent)
                }
                holder.onClicked.invoke(channel)
            }

            else -> {
                val data = holder.assetMetaData
                if (data != null) {
                    val panel = data.panelMetaData
                    // The long-press event flattens panel position, id, name and type together
                    // with the asset id, name and type into one record.
                    val event = LongPressEvent.AssetLongPressEvent(
                        panel.position,
                        panel.id,
                        panel.name,
                        panel.type,
                        data.assetId,
                        data.assetName,
                        data.assetType,
                    )
                    holder.trackingManager.trackEvent(event)
                }
                holder.onLongClicked.invoke(channel)
            }
        }
    }
}
