/*
 * Builds impression tracking data for content page panels. One function collects the impressions
 * reported by a RecyclerView's visible view holders. The others turn a panel's link asset into
 * AssetMetaData and then into an asset impression event.
 */
package se.tv4.tv4play.ui.mobile.page

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.recyclerview.childViewHolders

fun getAssetImpressionEvent(
    panel: Panel?,
    panelMetaData: PanelMetaData
): ImpressionEvent.AssetImpressionEvent? {
    // Gives null when the panel is null or not a SinglePanel or ThemePanel, or when its link asset
    // is not a program or playable.
    return panel.getPanelAssetMetaData(panelMetaData)?.toImpressionEvent() as ImpressionEvent.AssetImpressionEvent?
}

fun RecyclerView.collectImpressions(): List<ImpressionEvent> {
    // View holders that do not implement ImpressionProvider, or that return null, are skipped, and
    // the remaining lists are joined in child order.
    return childViewHolders
        .mapNotNull { (it as? ImpressionProvider)?.getImpressions() }
        .flatten()
}

fun Panel?.getPanelAssetMetaData(panelMetaData: PanelMetaData): AssetMetaData? {
    return when (this) {
        is SinglePanel -> panelMetaData.createAssetMetaData(this.linkAsset)
        is ThemePanel -> panelMetaData.createAssetMetaData(this.linkAsset)
        else -> null
    }
}

/**
 * A null asset, or an asset of any other type, gives null.
 */
fun PanelMetaData.createAssetMetaData(asset: Asset?): AssetMetaData? {
    return when (asset) {
        is ProgramAsset, is PlayableAsset -> AssetMetaData(this, asset.id)
        else -> null
    }
}
