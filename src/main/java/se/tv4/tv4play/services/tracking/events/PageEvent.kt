/*
 * Models page and overlay view tracking events, each naming its event and putting the page name
 * plus optional details into a Bundle. None of these classes override equals or hashCode, so two
 * events with identical values are still distinct objects in sets and maps.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle
import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class PageEvent : AnyEvent {
    override fun toBundle() = Bundle()

    class PageViewEvent(val pageName: String) : PageEvent() {
        override val eventName = "page"

        override fun toBundle(): Bundle =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
            }
    }

    /**
     * Shares the event name page with PageViewEvent and adds content_media_id, which may be null.
     */
    class PageViewWithAssetEvent(
        val pageName: String,
        val contentMediaId: String?,
    ) : PageEvent() {
        override val eventName = "page"

        override fun toBundle() =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("content_media_id", contentMediaId)
            }
    }

    class OverlayPageEvent(
        val pageName: String,
        val overlayTitle: String,
    ) : PageEvent() {
        override val eventName = "overlay"

        val overlayId: String? = null

        override fun toBundle() =
            Bundle().apply {
                putTruncatedString("page_name", pageName)
                putTruncatedString("overlay_title", overlayTitle)
                putTruncatedString("overlay_id", overlayId)
            }
    }

    companion object
}
