/*
 * Tracking metadata for an asset shown inside a panel, turned into either a click event or an
 * impression event. Both conversions copy the page name, panel id, panel title and row index from
 * the wrapped PanelMetaData. They add the asset id and the optional search term and upsell tier
 * id.
 */
package se.tv4.tv4play.services.tracking.content

import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

data class AssetMetaData(
    val panelMetaData: PanelMetaData,
    val assetId: String,
    val searchTerm: String? = null,
    val upsellTierId: String? = null
) : PanelItemMetaData() {

    override fun toClickEvent(): ClickEvent {
        return ClickEvent.AssetClickEvent(
            pageName = panelMetaData.pageName,
            panelId = panelMetaData.panelId,
            panelTitle = panelMetaData.panelTitle,
            assetId = assetId,
            searchTerm = searchTerm,
            upsellTierId = upsellTierId,
            panelRowIndex = panelMetaData.panelRowIndex
        )
    }

    /**
     * Mirrors toClickEvent field for field, so a field added to one mapping should be added to the
     * other to keep clicks and impressions comparable.
     */
    override fun toImpressionEvent(): ImpressionEvent {
        return ImpressionEvent.AssetImpressionEvent(
            pageName = panelMetaData.pageName,
            panelId = panelMetaData.panelId,
            panelTitle = panelMetaData.panelTitle,
            assetId = assetId,
            searchTerm = searchTerm,
            upsellTierId = upsellTierId,
            panelRowIndex = panelMetaData.panelRowIndex
        )
    }
}
