/*
 * Models adding and removing favorites as tracking events that send the page name and asset id in
 * a Bundle.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class FavoriteEvent : AnyEvent {

    /**
     * Default empty payload; both cases here override it.
     */
    override fun toBundle(): Bundle = Bundle()

    companion object

    data class AddFavoriteEvent(
        val pageName: String,
        val assetId: String,
    ): FavoriteEvent() {
        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                // The asset id is sent under content_media_id, the same key other events use for
                // media ids.
                putTruncatedString("content_media_id", assetId)
            }

        override val eventName: String = "add_favorite"
    }

    data class RemoveFavoriteEvent(
        val pageName: String,
        val assetId: String,
    ): FavoriteEvent() {
        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("content_media_id", assetId)
            }

        /**
         * Identical payload to AddFavoriteEvent; only the event name tells the two apart.
         */
        override val eventName: String = "remove_favorite"
    }
}
