package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View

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
    private val onUrlClick: (String, String) -> Unit,
    private val onOpenUpsellClick: (String, String) -> Unit
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    private val binding = CellContentPageThemePanelBinding.bind(itemView)
    private lateinit var themePanel: ThemePanel
    private var panelMetaData: PanelMetaData? = null
    var blurHashWrapper: BlurHashWrapper? = null

    /**
     * Only emits impressions once panel metadata is set; with null metadata the list is empty, and
     * the asset impression needs themePanel to be initialised.
     */
    override fun getImpressions(): List<ImpressionEvent> =
        listOfNotNull(
            panelMetaData?.toImpressionEvent(),
            panelMetaData?.let { getAssetImpressionEvent(themePanel, it) }
        )

    companion object {
        @JvmStatic
        fun isMovieOrSeriesPanel(themePanel: ThemePanel): Boolean {
            // A movie link counts only when the panel is set to show link metadata, while a series
            // link always counts.
            val movieSeries = themePanel.showLinkMetadata && themePanel.linkAsset is Movie
            val asset = themePanel.linkAsset is Series

            return movieSeries || asset
        }
    }
}
