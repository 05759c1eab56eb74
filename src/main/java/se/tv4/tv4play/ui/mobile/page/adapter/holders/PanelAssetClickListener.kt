/*
 * Forwards a playable asset click on a single panel to the view holder that owns it, after
 * tracking the click. Type 0 casts to SinglePanelAssetViewHolder and passes the asset id, panel id
 * and title. Any other value casts to SinglePanelTopAssetViewHolder and passes the panel itself
 * along with the tracking manager.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.ui.mobile.page.createAssetMetaData

/**
 * Playable asset click on a single panel; [type] 0 is for [SinglePanelAssetViewHolder],
 * anything else for [SinglePanelTopAssetViewHolder].
 */
class PanelAssetClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val panel: SinglePanel,
    val playableAssetId: String,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val holder = viewHolder as SinglePanelAssetViewHolder
                // Tracking is skipped when the holder has no panel metadata or createAssetMetaData
                // returns null, but the click is still forwarded.
                holder.panelMetaData
                    ?.createAssetMetaData(panel.linkAsset)
                    ?.toClickEvent()?.let { holder.trackingManager.trackEvent(it) }

                holder.onPlayableAssetClick(playableAssetId, panel.id, panel.title)
            }
            else -> {
                val holder = viewHolder as SinglePanelTopAssetViewHolder
                holder.panelMetaData
                    ?.createAssetMetaData(panel.linkAsset)
                    ?.toClickEvent()?.let { holder.trackingManager.trackEvent(it) }

                // This branch does not use playableAssetId; the top holder receives the whole
                // panel, a null second argument and its own tracking manager.
                holder.onPlayableAssetClick(panel, null, holder.trackingManager)
            }
        }
    }
}
