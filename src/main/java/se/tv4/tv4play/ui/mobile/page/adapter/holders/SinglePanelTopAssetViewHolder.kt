/*
 * Binds a single top-asset panel into a page list cell by storing the panel and its tracking
 * metadata, painting the page background, scheduling the image and wiring the cell click. The
 * image goes through BackgroundImageLayoutListener, which replaces blurHashWrapper after layout.
 * Impressions read the fields set by the latest bind, so they stay empty until bind runs with
 * metadata.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.ui.mobile.page.selectPanelImage
import androidx.annotation.ColorInt
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.mobile.page.getAssetImpressionEvent
import se.tv4.tv4playtab.databinding.CellContentPageSinglePanelTopAssetBinding

class SinglePanelTopAssetViewHolder(
    itemView: View,
    val trackingManager: TrackingManager,
    val onPlayableAssetClick: (panel: SinglePanel, clickEvent: ClickEvent?, trackingManager: TrackingManager) -> Unit,
    val onProgramAssetClick: (panel: SinglePanel) -> Unit,
    val onPageAssetClick: (panel: SinglePanel, clickEvent: ClickEvent?, trackingManager: TrackingManager) -> Unit,
    val onToggleMyListClick: (panel: SinglePanel, clickEvent: ClickEvent?) -> Unit
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    val binding = CellContentPageSinglePanelTopAssetBinding.bind(itemView)

    /**
     * Holds the current image load so the next one can clear it; BackgroundImageLayoutListener
     * writes it.
     */
    var blurHashWrapper: BlurHashWrapper? = null
    var singlePanel: SinglePanel? = null
    var panelMetaData: PanelMetaData? = null

    /**
     * Yields nothing when panelMetaData is null; otherwise it yields the panel impression and the
     * asset impression, each dropped if null.
     */
    override fun getImpressions(): List<ImpressionEvent> =
        listOfNotNull(
            panelMetaData?.toImpressionEvent(),
            panelMetaData?.let { getAssetImpressionEvent(singlePanel, it) }
        )

    fun bind(panel: SinglePanel, panelMetaData: PanelMetaData?, @ColorInt pageBackgroundColor: Int?) {
        singlePanel = panel
        this.panelMetaData = panelMetaData
        pageBackgroundColor?.let { binding.root.setBackgroundColor(it) }
        // The image loads once the view is laid out, so the blur hash fills the measured view.
        panel.selectPanelImage(binding.root.context)?.let { image ->
            binding.image.addOnLayoutChangeListener(BackgroundImageLayoutListener(this, binding, image.url, image.blurHash.orEmpty()))
            // Forces a layout pass so the listener runs for this bind even when the view size is
            // unchanged.
            binding.image.requestLayout()
        }
        // PanelAssetClickListener is used only when createClickListener returns null and the panel
        // has a playableId; with neither, the click listener is cleared.
        binding.root.setOnClickListener(createClickListener(panel, panelMetaData, trackingManager, onProgramAssetClick, onPageAssetClick)
            ?: panel.playableId?.let { PanelAssetClickListener(this, panel, it, 1) })
    }
}
