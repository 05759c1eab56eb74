/*
 * Lists download lifecycle events as a sealed hierarchy, so a when over DownloadEvent can be
 * exhaustive. Request-level events carry the DownloadRequest, and events on a stored item carry an
 * OfflinePlayable. Idle, Resumed and Paused carry nothing.
 */
package se.tv4.tv4play.services.offline

import se.tv4.nordicplayer.service.offline.DownloadException
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

sealed class DownloadEvent {
    data object Idle : DownloadEvent()

    data class DownloadInitialize(val downloadRequest: DownloadRequest) : DownloadEvent()

    data class DownloadQueued(val downloadRequest: DownloadRequest) : DownloadEvent()

    data class DownloadRestarting(val downloadRequest: DownloadRequest) : DownloadEvent()

    data class DownloadResumed(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    data class DownloadAdded(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    data class DownloadStarted(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    data class DownloadStopped(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    data class Downloaded(val nordicDownloadRequest: DownloadRequest) : DownloadEvent()

    data class LicenseRenewed(val downloadRequest: DownloadRequest) : DownloadEvent()

    /**
     * Carries the failing request together with the DownloadException reported for it.
     */
    data class Failed(
        val nordicDownloadRequest: DownloadRequest,
        val downloadException: DownloadException,
    ) : DownloadEvent()

    data class Removed(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    data class Removing(val offlinePlayable: OfflineItem.OfflinePlayable) : DownloadEvent()

    /**
     * Unlike DownloadResumed, Resumed and Paused name no download.
     */
    data object Resumed : DownloadEvent()

    data object Paused : DownloadEvent()
}
