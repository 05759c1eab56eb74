/*
 * Models long-press tracking events in the same shape as the impression events. Each subclass
 * supplies an eventName, a toBundle with fixed keys, and hand-written equals, hashCode and
 * toString. The asset variant carries real values. The panel variant carries none and always
 * produces the same Bundle. The base toBundle returns an empty Bundle, and both subclasses
 * override it.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class LongPressEvent : AnyEvent {
    override fun toBundle() = Bundle()

    /**
     * Has the same properties and Bundle keys as AssetImpressionEvent but uses the event name
     * asset_click, so a long press on an asset is recorded under that name.
     */
    class AssetLongPressEvent(
        val panelRowIndex: Int,
        val pageName: String,
        val panelId: String?,
        val panelTitle: String?,
        val assetId: String,
        val searchTerm: String?,
        val upsellTierId: String?,
    ) : LongPressEvent() {

        override val eventName: String = "asset_click"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("panel_id", panelId)
                putTruncatedString("panel_title", panelTitle)
                putIntegerAsLong("panel_row_index", panelRowIndex)
                putTruncatedString("content_media_id", assetId)
                putTruncatedString("search_term", searchTerm)
                putTruncatedString("upsell", upsellTierId)
            }

        // Folds the seven fields in a different order from AssetImpressionEvent, so the two
        // classes generally hash the same values differently. Within this class it covers exactly
        // the fields that equals compares.
        override fun hashCode(): Int {
            var result = pageName.hashCode()
            result = result * 31 + (panelId?.hashCode() ?: 0)
            result = result * 31 + (panelTitle?.hashCode() ?: 0)
            result = result * 31 + panelRowIndex.hashCode()
            result = result * 31 + assetId.hashCode()
            result = result * 31 + (searchTerm?.hashCode() ?: 0)
            result = result * 31 + (upsellTierId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AssetLongPressEvent(pageName=$pageName, panelId=$panelId, panelTitle=$panelTitle, " +
                "panelRowIndex=$panelRowIndex, assetId=$assetId, searchTerm=$searchTerm, upsellTierId=$upsellTierId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetLongPressEvent) return false
            if (pageName != other.pageName) return false
            if (panelId != other.panelId) return false
            if (panelTitle != other.panelTitle) return false
            if (panelRowIndex != other.panelRowIndex) return false
            if (assetId != other.assetId) return false
            if (searchTerm != other.searchTerm) return false
            if (upsellTierId != other.upsellTierId) return false
            return true
        }
    }

    /**
     * Holds no properties. eventName is null, and toBundle always writes null for the three string
     * keys and 0 for panel_row_index.
     */
    class PanelLongPressEvent : LongPressEvent() {
        override val eventName: String? = null

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", null)
                putTruncatedString("panel_id", null)
                putTruncatedString("panel_title", null)
                putIntegerAsLong("panel_row_index", 0)
            }

        /**
         * Any two PanelLongPressEvent instances are equal, since there is no state to compare.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is PanelLongPressEvent
        }

        // This event has no hashable content, so all instances share the class hash
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun toString(): String {
            return "PanelLongPressEvent(pageName=null, panelId=null, panelTitle=null, panelRowIndex=0)"
        }
    }
}
