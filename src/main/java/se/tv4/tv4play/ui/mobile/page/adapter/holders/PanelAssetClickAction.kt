/*
 * A shared callback for paginated panels that clickAction routes to one of two holders: 0 treats
 * the panel as a ChannelPanel and the holder as a ChannelPanelEpgViewHolder, and any other value
 * treats them as a MediaPanel and a MediaPanelViewHolder.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel

internal class PanelAssetClickAction(
    private val holder: RecyclerView.ViewHolder,
    private val panel: PaginatedPanel,
    private val clickAction: Int
) : (
    String,
    Any?
) -> Unit {
    override fun invoke(assetId: String, argument: Any?) {
        when (clickAction) {
            0 -> {
                // In channel mode the argument must be a non-null Boolean, while the media path
                // accepts a null String.
                val isMovie = argument as Boolean
                val channelPanel = panel as ChannelPanel
                (holder as ChannelPanelEpgViewHolder).onItemClick(assetId, channelPanel.id, channelPanel.title, isMovie)
            }
            else -> {
                val mediaPanel = panel as MediaPanel
                (holder as MediaPanelViewHolder).onItemClick(assetId, mediaPanel.id, argument as String?)
            }
        }
    }
}
