package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4play.ui.mobile.page.getAssetImpressionEvent

internal class MultiSinglePanelViewHolder(
    private val composeView: ComposeView,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onPlayableAssetClick: (programImageUrl: String, channelId: String, channelName: String) -> Unit,
    private val onProgramAssetClick: (programImageUrl: String) -> Unit,
    private val onPageAssetClick: (assetId: String, editorialCategory: String, assetTitle: String) -> Unit,
    private val onToggleMyListClick: (position: Int, singlePanel: SinglePanel) -> Unit,
) : RecyclerView.ViewHolder(composeView), ImpressionProvider {

    private var panel: MultiSinglePanel? = null
    private var panelMetaData: PanelMetaData? = null

    // Built on first request and reused afterwards
    private var cachedImpressions: List<ImpressionEvent>? = null

    /**
     * The first call caches the list, and bind never clears it, so a recycled holder keeps the
     * impressions from its earlier panel. The list is cached even when panelMetaData is null,
     * which gives an empty list.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return cachedImpressions ?: listOfNotNull(panelMetaData?.toImpressionEvent(), panelMetaData?.let { panelMetaData ->
            panel.getAssetImpressionEvent(panelMetaData)
        }).also {
            cachedImpressions = it
        }
    }

    /**
     * Stores panel and panelMetaData before setContent so that getImpressions reads the same
     * values the composable was given.
     */
    fun bind(panel: MultiSinglePanel, panelMetaData: PanelMetaData?, expanded: Boolean) {
        this.panel = panel
        this.panelMetaData = panelMetaData
        // Each bind replaces the whole composition. The lambdas passed in come from the
        // constructor, so they stay the same across rebinds.
        composeView.setContent {
            NordicTheme {
                MultiSinglePanelView(
                    panel,
                    trackingManager,
                    impressionCache,
                    panelMetaData,
                    onPlayableAssetClick,
                    onProgramAssetClick,
                    onPageAssetClick,
                    onToggleMyListClick,
                    expanded,
                )
            }
        }
    }

    companion object
}
