/*
 * Binds a theme panel cell: it sets the background colour and image, and turns a tap into
 * navigation chosen by the type of the panel's link asset, tracking a click event through
 * TrackingManager where the metadata allows. bind must run before any click or impression, since
 * it stores the panel and metadata that getImpressions reads. The image load is handed to
 * ThemePanelBackgroundLayoutListener, which writes blurHashWrapper back here. isMovieOrSeriesPanel
 * is a static check on the panel alone.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import se.tv4.tv4play.ui.mobile.page.getPanelAssetMetaData
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.page.Page

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.mobile.page.getAssetImpressionEvent
import se.tv4.tv4playtab.databinding.CellContentPageThemePanelBinding

@Suppress("LongParameterList")
internal class ThemePanelViewHolder(
    itemView: View,
    private val upsellUrl: String,
    private val trackingManager: TrackingManager,
    private val onProgramAssetClick: (String) -> Unit,
    private val onPlayableAssetClick: (String, String, String) -> Unit,
    private val onPageAssetClick: (String, String, String) -> Unit,
    private val onUrlClick: (String?, String?) -> Unit,
    private val onOpenUpsellClick: (String, String?) -> Unit
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    private val binding = CellContentPageThemePanelBinding.bind(itemView)
    /**
     * Read only when panelMetaData is non-null, which bind sets after this field, so
     * getImpressions never touches it before bind.
     */
    private lateinit var themePanel: ThemePanel
    private var panelMetaData: PanelMetaData? = null
    /**
     * Public so that the layout listener can clear and replace it.
     */
    var blurHashWrapper: BlurHashWrapper? = null

    /**
     * Gives up to two events, the panel event and then the asset event; with no metadata the list
     * is empty.
     */
    override fun getImpressions(): List<ImpressionEvent> =
        listOfNotNull(
            panelMetaData?.toImpressionEvent(),
            panelMetaData?.let { getAssetImpressionEvent(themePanel, it) }
        )

    fun bind(panel: ThemePanel, panelMetaData: PanelMetaData?) {
        themePanel = panel
        this.panelMetaData = panelMetaData
        // With a null parsedColor the background is left as it was.
        panel.parsedColor?.let { binding.root.setBackgroundColor(it) }
        // The image loads once the view is laid out, so the blur hash fills the measured view.
        panel.images.image16x9?.let { image ->
            binding.image.addOnLayoutChangeListener(ThemePanelBackgroundLayoutListener(this, binding, image.url, image.blurHash.orEmpty()))
            // Forces a layout pass so the listener runs even if the view is already measured.
            binding.image.requestLayout()
        }
        binding.root.setOnClickListener {
            // Program and playable assets track a click built from the panel's asset metadata,
            // Page assets track the panel's own click event, and other links track nothing.
            when (val asset = panel.linkAsset) {
                is ProgramAsset -> {
                    panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.toClickEvent()?.let { trackingManager.trackEvent(it) }
                    onProgramAssetClick(asset.id)
                }
                is PlayableAsset -> {
                    panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.toClickEvent()?.let { trackingManager.trackEvent(it) }
                    onPlayableAssetClick(asset.id, panel.id, panel.title)
                }
                is Page -> {
                    panelMetaData?.toClickEvent()?.let { trackingManager.trackEvent(it) }
                    onPageAssetClick(asset.id, asset.type.id, asset.title)
                }
                else -> {
                    // Without linkUrls the tap does nothing.
                    panel.linkUrls?.let {
                        // An upsell match opens upsell with the link text instead of the URLs.
                        if (panel.matchesUpsell(upsellUrl)) {
                            onOpenUpsellClick(panel.linkText, null)
                        } else {
                            onUrlClick(it.appUrl, it.webUrl)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun isMovieOrSeriesPanel(themePanel: ThemePanel): Boolean {
            val movieSeries = themePanel.showLinkMetadata && themePanel.linkAsset is Movie
            val asset = themePanel.linkAsset is Series

            return movieSeries || asset
        }
    }
}
