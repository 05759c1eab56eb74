/*
 * Models offline-download tracking events whose three cases differ only in event name and share
 * one payload of page name and media id.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

/**
 * Subclasses pass the same values up and override these open properties, so toBundle reads the
 * data-class fields.
 */
sealed class DownloadEvent(
    open val pageName: String?,
    open val contentMediaId: String?,
) : AnyEvent {

    /**
     * Final, so every case sends exactly the page_name and content_media_id keys.
     */
    final override fun toBundle(): Bundle =
        Bundle().apply {
            putTruncatedString("page_name", pageName)
            putTruncatedString("content_media_id",  contentMediaId)
        }

    data class DownloadContentEvent(
        override val pageName: String?,
        override val contentMediaId: String?,
    ) : DownloadEvent(pageName, contentMediaId) {
        override val eventName: String = "offline_download"
    }

    data class RenewLicenseEvent(
        override val pageName: String?,
        override val contentMediaId: String?,
    ) : DownloadEvent(pageName, contentMediaId) {
        override val eventName: String = "offline_renew_license"
    }

    data class RemoveContentEvent(
        override val pageName: String?,
        override val contentMediaId: String?,
    ) : DownloadEvent(pageName, contentMediaId) {
        override val eventName: String = "offline_remove"
    }
}
