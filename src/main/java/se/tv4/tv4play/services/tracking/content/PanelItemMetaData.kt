package se.tv4.tv4play.services.tracking.content

import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

/**
 * Captures the meta data for various types of items (panel and assets).
 *
 * The [PanelMetaData] type contains details about the panel.
 *
 * The [AssetMetaData] type contains details for items in these panels that are assets.
 */
sealed class PanelItemMetaData {
    /**
     * Each item, panel or asset, builds its own click event.
     */
    abstract fun toClickEvent(): ClickEvent
    /**
     * Each item builds its own impression event, whose fields can differ from the click event.
     */
    abstract fun toImpressionEvent(): ImpressionEvent
}
