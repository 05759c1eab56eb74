/*
 * Models UI click tracking events as a sealed hierarchy in which each case supplies an event name
 * and packs its fields into an Android Bundle under fixed snake_case keys. The two cases share the
 * page and panel fields, and asset clicks add the asset, the search term and the upsell tier.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class ClickEvent: AnyEvent {

    /**
     * Default empty payload; both subclasses here replace it with their own fields.
     */
    override fun toBundle(): Bundle = Bundle()

    data class PanelClickEvent(
        val pageName: String,
        val panelId: String?,
        val panelTitle: String?,
        val panelRowIndex: Int,
    ): ClickEvent() {
        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("panel_id", panelId)
                putTruncatedString("panel_title", panelTitle)
                // The row index is the only numeric field and goes through putIntegerAsLong
                // instead of the string helper.
                putIntegerAsLong("panel_row_index", panelRowIndex)
            }

        override val eventName = "panel_click"
    }

    data class AssetClickEvent(
        val panelRowIndex: Int,
        val pageName: String,
        val panelId: String?,
        val panelTitle: String?,
        val assetId: String,
        val searchTerm: String?,
        val upsellTierId: String?,
    ): ClickEvent() {
        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("panel_id", panelId)
                putTruncatedString("panel_title", panelTitle)
                putIntegerAsLong("panel_row_index", panelRowIndex)
                // Bundle keys do not match property names here: assetId is sent as
                // content_media_id and upsellTierId as upsell.
                putTruncatedString("content_media_id", assetId)
                putTruncatedString("search_term", searchTerm)
                putTruncatedString("upsell", upsellTierId)
            }

        /**
         * The hand-written toString below replaces the generated one, so a new constructor
         * property will not appear in it unless it is added there too.
         */
        override val eventName = "asset_click"

        // Lists pageName first, unlike the constructor order.
        override fun toString(): String =
            "AssetClickEvent(pageName=$pageName, panelId=$panelId, panelTitle=$panelTitle, " +
                "panelRowIndex=$panelRowIndex, assetId=$assetId, searchTerm=$searchTerm, upsellTierId=$upsellTierId)"
    }
}
