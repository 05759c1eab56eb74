/*
 * Models impression tracking events as a sealed hierarchy. Each subclass holds the values of one
 * kind of impression, names the event through eventName, and copies its values into an Android
 * Bundle under fixed keys in toBundle. The base toBundle returns an empty Bundle, and every
 * subclass here overrides it. Each subclass also hand-writes equals, hashCode and toString over
 * the same set of values, so events built from equal values compare equal and hash alike. Adding a
 * property means updating all four methods together.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

/**
 * The base toBundle is an empty fallback. Each subclass below replaces it with its own keyed
 * values.
 */
sealed class ImpressionEvent : AnyEvent {
    override fun toBundle() = Bundle()

    /**
     * Impression of one asset inside a panel row on a page. The Bundle keys differ from the
     * property names: assetId is written as content_media_id, and upsellTierId is written as
     * upsell.
     */
    class AssetImpressionEvent(
        val panelRowIndex: Int,
        val pageName: String,
        val panelId: String?,
        val panelTitle: String?,
        val assetId: String,
        val searchTerm: String?,
        val upsellTierId: String?,
    ) : ImpressionEvent() {

        override val eventName: String = "asset_impression"

        override fun toBundle(): Bundle =
            Bundle().apply {
                // Nullable values such as panelId are passed to putTruncatedString as they are.
                // What gets stored for a null is decided inside that helper.
                putTruncatedString("page_name", pageName)
                putIntegerAsLong("panel_row_index", panelRowIndex)
                putTruncatedString("panel_id", panelId)
                putTruncatedString("panel_title", panelTitle)
                putTruncatedString("content_media_id", assetId)
                putTruncatedString("search_term", searchTerm)
                putTruncatedString("upsell", upsellTierId)
            }

        // Folds the same seven fields that equals compares, using result = result * 31 + fieldHash
        // and counting a null field as 0. Example: pageName hash 5, row 2, null panel fields,
        // assetId hash 7, null search and upsell. The steps are 5 → 157 → 4867 → 150877 → 4677194
        // → 144993014, and the last multiply overflows Int and wraps to 199816138.
        override fun hashCode(): Int {
            var result = pageName.hashCode()
            result = result * 31 + panelRowIndex.hashCode()
            result = result * 31 + (panelId?.hashCode() ?: 0)
            result = result * 31 + (panelTitle?.hashCode() ?: 0)
            result = result * 31 + assetId.hashCode()
            result = result * 31 + (searchTerm?.hashCode() ?: 0)
            result = result * 31 + (upsellTierId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AssetImpressionEvent(pageName=$pageName, panelRowIndex=$panelRowIndex, panelId=$panelId, " +
                "panelTitle=$panelTitle, assetId=$assetId, searchTerm=$searchTerm, upsellTierId=$upsellTierId)"
        }

        // Requires an AssetImpressionEvent and compares every property with ==, so a null panelId
        // matches only a null. An AssetLongPressEvent holding identical values is still not equal,
        // because it is a different class.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetImpressionEvent) return false
            if (pageName != other.pageName) return false
            if (panelRowIndex != other.panelRowIndex) return false
            if (panelId != other.panelId) return false
            if (panelTitle != other.panelTitle) return false
            if (assetId != other.assetId) return false
            if (searchTerm != other.searchTerm) return false
            if (upsellTierId != other.upsellTierId) return false
            return true
        }
    }

    /**
     * Impression of a whole panel row. Its Bundle carries the page and panel keys of
     * AssetImpressionEvent without any asset, search or upsell values.
     */
    class PanelImpressionEvent(
        val pageName: String,
        val panelId: String?,
        val panelTitle: String?,
        val panelRowIndex: Int,
    ) : ImpressionEvent() {

        override val eventName: String = "panel_impression"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("panel_id", panelId)
                putTruncatedString("panel_title", panelTitle)
                putIntegerAsLong("panel_row_index", panelRowIndex)
            }

        override fun toString(): String {
            return "PanelImpressionEvent(pageName=$pageName, panelId=$panelId, panelTitle=$panelTitle, " +
                "panelRowIndex=$panelRowIndex)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PanelImpressionEvent) return false
            if (pageName != other.pageName) return false
            if (panelId != other.panelId) return false
            if (panelTitle != other.panelTitle) return false
            return panelRowIndex == other.panelRowIndex
        }

        /**
         * Uses the same 31-based folding over the four fields equals checks. Example: pageName
         * hash 1, both nullable fields null and row 3 gives ((1*31+0)*31+0)*31+3 = 29794.
         */
        override fun hashCode(): Int {
            var result = pageName.hashCode()
            result = result * 31 + (panelId?.hashCode() ?: 0)
            result = result * 31 + (panelTitle?.hashCode() ?: 0)
            result = result * 31 + panelRowIndex.hashCode()
            return result
        }
    }

    /**
     * Impression of the play-next offer on the player end screen. It has no pageName property:
     * toBundle always writes the literal /player/fullscreen as page_name, and toString prints the
     * same text.
     */
    class EndScreenPlayNextImpressionEvent(
        val playerSessionId: String?,
        val playerEndTitle: String?,
        val recommendedMediaId: String?,
        val contentMediaId: String?,
    ) : ImpressionEvent() {

        override val eventName: String = "player_end_impression"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", "/player/fullscreen")
                putTruncatedString("player_session_id", playerSessionId)
                putTruncatedString("player_end_title", playerEndTitle)
                putTruncatedString("recommended_media_id", recommendedMediaId)
                putTruncatedString("content_media_id", contentMediaId)
            }

        override fun toString(): String {
            return "EndScreenPlayNextImpressionEvent(pageName=/player/fullscreen, playerSessionId=$playerSessionId, " +
                "playerEndTitle=$playerEndTitle, recommendedMediaId=$recommendedMediaId, " +
                "contentMediaId=$contentMediaId)"
        }

        /**
         * Only the four nullable properties are compared, since the page name is identical for
         * every instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EndScreenPlayNextImpressionEvent) return false
            if (playerSessionId != other.playerSessionId) return false
            if (playerEndTitle != other.playerEndTitle) return false
            if (recommendedMediaId != other.recommendedMediaId) return false
            if (contentMediaId != other.contentMediaId) return false
            return true
        }

        /**
         * Folds the four nullable properties onto a fixed starting value with the 31-multiplier
         * pattern, counting null as 0. These are the same fields that equals compares.
         */
        override fun hashCode(): Int {
            // Starts from the hash of the fixed page name
            var result = 1005866842
            result = result * 31 + (playerSessionId?.hashCode() ?: 0)
            result = result * 31 + (playerEndTitle?.hashCode() ?: 0)
            result = result * 31 + (recommendedMediaId?.hashCode() ?: 0)
            result = result * 31 + (contentMediaId?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Impression of a recommended title shown in the player. Unlike the asset and panel events,
     * every property here is nullable, including pageName.
     */
    class RecommendedTitleImpressionEvent(
        val pageName: String?,
        val playerSessionId: String?,
        val contentMediaId: String?,
        val contentTitle: String?,
        val recommendedMediaId: String?,
    ) : ImpressionEvent() {

        override val eventName: String = "player_recommendation_impression"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("player_session_id", playerSessionId)
                putTruncatedString("content_media_id", contentMediaId)
                putTruncatedString("content_title", contentTitle)
                putTruncatedString("recommended_media_id", recommendedMediaId)
            }

        /**
         * contentTitle is printed under the label contentMediaTitle, so the log text and the
         * property name differ.
         */
        override fun toString(): String {
            return "RecommendedTitleImpressionEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "contentMediaId=$contentMediaId, contentMediaTitle=$contentTitle, " +
                "recommendedMediaId=$recommendedMediaId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendedTitleImpressionEvent) return false
            if (pageName != other.pageName) return false
            if (playerSessionId != other.playerSessionId) return false
            if (contentMediaId != other.contentMediaId) return false
            if (contentTitle != other.contentTitle) return false
            if (recommendedMediaId != other.recommendedMediaId) return false
            return true
        }

        /**
         * pageName may be null, in which case the fold starts from 0 instead of calling hashCode
         * on it.
         */
        override fun hashCode(): Int {
            var result = pageName?.hashCode() ?: 0
            result = result * 31 + (playerSessionId?.hashCode() ?: 0)
            result = result * 31 + (contentMediaId?.hashCode() ?: 0)
            result = result * 31 + (contentTitle?.hashCode() ?: 0)
            result = result * 31 + (recommendedMediaId?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Has the same properties and Bundle keys as RecommendedTitleImpressionEvent; only eventName
     * differs. Because equals checks the exact class, instances of the two classes never compare
     * equal, even when all values match and their hash codes coincide.
     */
    class EndScreenTrailerImpressionEvent(
        val pageName: String?,
        val playerSessionId: String?,
        val contentMediaId: String?,
        val contentTitle: String?,
        val recommendedMediaId: String?,
    ) : ImpressionEvent() {

        override val eventName: String = "player_trailer_impression"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("player_session_id", playerSessionId)
                putTruncatedString("content_media_id", contentMediaId)
                putTruncatedString("content_title", contentTitle)
                putTruncatedString("recommended_media_id", recommendedMediaId)
            }

        override fun toString(): String {
            return "EndScreenTrailerImpressionEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "contentMediaId=$contentMediaId, contentMediaTitle=$contentTitle, " +
                "recommendedMediaId=$recommendedMediaId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EndScreenTrailerImpressionEvent) return false
            if (pageName != other.pageName) return false
            if (playerSessionId != other.playerSessionId) return false
            if (contentMediaId != other.contentMediaId) return false
            if (contentTitle != other.contentTitle) return false
            if (recommendedMediaId != other.recommendedMediaId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pageName?.hashCode() ?: 0
            result = result * 31 + (playerSessionId?.hashCode() ?: 0)
            result = result * 31 + (contentMediaId?.hashCode() ?: 0)
            result = result * 31 + (contentTitle?.hashCode() ?: 0)
            result = result * 31 + (recommendedMediaId?.hashCode() ?: 0)
            return result
        }
    }
}
