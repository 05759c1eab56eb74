/*
 * Tracking metadata for a panel on a page, converted into a panel click event or a panel
 * impression event carrying the same four fields. AssetMetaData wraps an instance of it to add
 * asset details.
 */
package se.tv4.tv4play.services.tracking.content

import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

/**
 * panelRowIndex is a non-null Int, while panelId and panelTitle may be null and are passed through
 * unchanged to both events.
 */
data class PanelMetaData(
    val pageName: String,
    val panelId: String?,
    val panelTitle: String?,
    val panelRowIndex: Int,
) : PanelItemMetaData() {

    override fun toClickEvent(): ClickEvent {
        return ClickEvent.PanelClickEvent(
            pageName = pageName,
            panelId = panelId,
            panelTitle = panelTitle,
            panelRowIndex = panelRowIndex
        )
    }

    override fun toImpressionEvent(): ImpressionEvent {
        return ImpressionEvent.PanelImpressionEvent(
            pageName = pageName,
            panelId = panelId,
            panelTitle = panelTitle,
            panelRowIndex = panelRowIndex
        )
    }
}
