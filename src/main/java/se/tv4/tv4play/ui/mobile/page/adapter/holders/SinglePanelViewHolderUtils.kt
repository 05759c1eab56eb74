/*
 * Builds the click listener for a single panel cell, deriving the tracking event from its
 * metadata.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.mobile.page.createAssetMetaData

fun createClickListener(
    panel: SinglePanel,
    data: PanelMetaData?,
    trackingManager: TrackingManager,
    onProgramAssetClick: (panel: SinglePanel) -> Unit,
    onPageAssetClick: (panel: SinglePanel, clickEvent: ClickEvent?, trackingManager: TrackingManager) -> Unit,
): View.OnClickListener? {
    val assetMetaData = when (data != null) {
        true -> data.createAssetMetaData(panel.linkAsset)
        else -> null
    }
    // Prefers the asset-level click event; without asset metadata it uses the panel event, and
    // without any metadata no event is tracked.
    val clickEvent: ClickEvent? = when {
        data == null -> null
        assetMetaData == null -> data.toClickEvent()
        else -> assetMetaData.toClickEvent()
    }
    // A linkable id wins over a content id. Page clicks hand the event on without tracking it
    // here, while program clicks track it first. Null lets the caller pick a fallback.
    return when {
        // Linkable id is found, this is a page link
        panel.hasLinkableId -> View.OnClickListener { onPageAssetClick(panel, clickEvent, trackingManager) }
        panel.hasContentId -> View.OnClickListener {
            clickEvent?.let { trackingManager.trackEvent(it) }
            onProgramAssetClick(panel)
        }
        else -> null
    }
}
