/*
 * Binds a single panel into a view-based cell. The background image is loaded with a blur hash
 * placeholder once the image view has been laid out. A tap on the cell goes through the shared
 * click listener or, when that is missing, through a playable-asset listener. The bound panel and
 * metadata are kept for getImpressions, which reports the panel impression plus the asset
 * impression.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.ui.mobile.page.selectPanelImage
import se.tv4.tv4play.domain.model.content.page.PageType
import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.mobile.page.getAssetImpressionEvent
import se.tv4.tv4playtab.databinding.CellContentPageSinglePanelAssetBinding

class SinglePanelAssetViewHolder(
    itemView: View,
    val trackingManager: TrackingManager,
    val onPlayableAssetClick: (programImageUrl: String, channelId: String, channelName: String) -> Unit,
    val onProgramAssetClick: (programImageUrl: String) -> Unit,
    val onPageAssetClick: (assetId: String, editorialCategory: String, assetTitle: String) -> Unit,
    val onToggleMyListClick: (position: Int, singlePanel: SinglePanel) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    var singlePanel: SinglePanel? = null
    var panelMetaData: PanelMetaData? = null
    /**
     * Holds the current blur hash render so the next render can clear it first.
     */
    var blurHashWrapper: BlurHashWrapper? = null

    val binding = CellContentPageSinglePanelAssetBinding.bind(itemView)

    override fun getImpressions(): List<ImpressionEvent> {
        // The local copy lets the null checks below work on one stable value.
        val panelMetaData = panelMetaData
        return listOfNotNull(panelMetaData?.toImpressionEvent(), panelMetaData?.let { panelMetaData ->
            getAssetImpressionEvent(singlePanel, panelMetaData)
        })
    }

    fun renderBackgroundImage(binding: CellContentPageSinglePanelAssetBinding, imageUrl: String, blurHash: String) {
        // doOnLayout runs at once if the image view is already laid out and no layout is pending;
        // otherwise it waits for the next layout, so loading starts only after layout.
        binding.image.doOnLayout {
            // Release the previous blur hash render before starting a new one
            blurHashWrapper?.clear()
            blurHashWrapper = ImageRender.loadBlurHash(
                binding.root.context,
                binding.image,
                imageUrl,
                ImageRender.BlurHashSpecs(blurHash, 4),
            )
        }
    }

    fun bindPanel(panel: SinglePanel, panelMetaData: PanelMetaData?) {
        singlePanel = panel
        this.panelMetaData = panelMetaData
        // When no image is selected, no background render is started.
        panel.selectPanelImage(binding.root.context)?.let { image ->
            renderBackgroundImage(binding, image.url, image.blurHash.orEmpty())
        }
        // The program lambda acts only when contentId is non-null. When createClickListener gives
        // null and the panel has no playableId, null is passed and the cell gets no click
        // listener.
        binding.root.setOnClickListener(
            createClickListener(
                panel,
                panelMetaData,
                trackingManager,
                { linked -> linked.contentId?.let(onProgramAssetClick) },
                { linked, clickEvent, tracking ->
                    clickEvent?.let { tracking.trackEvent(it) }
                    // A missing page type falls back to the id of REGULAR_PAGE, and a missing page
                    // title falls back to an empty string.
                    onPageAssetClick(linked.assetId, (linked.pageType ?: PageType.REGULAR_PAGE).id, linked.pageTitle.orEmpty())
                },
            ) ?: panel.playableId?.let { PanelAssetClickListener(this, panel, it, 0) }
        )
    }
}
