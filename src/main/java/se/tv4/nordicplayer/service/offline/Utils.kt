/*
 * Turns stored license metadata and an optional Media3 download into the OfflineVideo that callers
 * see.
 */
package se.tv4.nordicplayer.service.offline

import androidx.media3.exoplayer.offline.Download
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseMetaData

internal fun OfflineLicenseMetaData.toOfflineVideo(
    download: Download?
): OfflineVideo {
    // With no download known yet, the video is reported as queued.
    val downloadStatus = download?.state ?: Download.STATE_QUEUED

    // Matches the Media3 state to its enum entry by value; first throws if no entry matches.
    val status = DownloadStatus.entries.first { it.value == downloadStatus }
    // A completed download always shows 100; otherwise the fraction is truncated, e.g. 42.9
    // becomes 42, and no download gives 0.
    val percentDownload = if (status == DownloadStatus.COMPLETED) {
        100
    } else {
        download?.percentDownloaded?.toInt() ?: 0
    }

    val byteSize = download?.bytesDownloaded ?: 0L

    // Both epoch-millisecond times are shown in the device's default time zone.
    val playableUntilDate = Instant.ofEpochMilli(playableUntil).atZone(ZoneId.systemDefault()).toLocalDateTime()
    val drmValidToDate = Instant.ofEpochMilli(drmValidTo).atZone(ZoneId.systemDefault()).toLocalDateTime()
    return OfflineVideo(assetId, playableUntilDate, drmValidToDate, status, byteSize, percentDownload)
}
