/*
 * Derives a display state for a downloaded playable from its download status, pre-download code,
 * playable end time and DRM validity date.
 */
package se.tv4.tv4play.domain.model.content.offline

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

import se.tv4.nordicplayer.service.offline.data.DownloadStatus

/**
 * The branches run in order, so any active or failed status wins over expiry; an expired item that
 * is still downloading reports Downloading.
 */
fun OfflineItem.OfflinePlayable.toOfflineState(): OfflineState {
    // The day count truncates toward zero, so a drmValidTo 12 hours in the past gives 0, not -1.
    val drmTimeLeftDaysReadable =
        LocalDateTime.now().until(this.drmValidTo, ChronoUnit.DAYS)

    val instant = this.drmValidTo.atZone(ZoneId.systemDefault()).toInstant()
    val drmTimeLeftMillis = instant.toEpochMilli()

    return when {
        status == DownloadStatus.NONE && preDownloadState == 10 -> OfflineState.Waiting

        status == DownloadStatus.NONE && preDownloadState == 20 -> OfflineState.Failed

        status == DownloadStatus.DOWNLOADING -> OfflineState.Downloading

        status == DownloadStatus.FAILED -> OfflineState.Failed

        status == DownloadStatus.QUEUED || status == DownloadStatus.RESTARTING ->
            OfflineState.Queued

        status == DownloadStatus.STOPPED -> OfflineState.Paused

        status == DownloadStatus.REMOVING -> OfflineState.Removing

        playableTo.isBefore(LocalDateTime.now()) -> OfflineState.Expired

        // The DRM license has passed its validity date
        else -> if (drmTimeLeftMillis > 0 && drmTimeLeftDaysReadable < 0) {
            // This needs drmValidTo to be at least one full day past; for example, 36 hours ago
            // gives -1 days and leads here.
            OfflineState.RenewLicense
        } else OfflineState.Completed
    }
}
