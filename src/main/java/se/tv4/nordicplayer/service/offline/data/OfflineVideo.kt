/*
 * What toOfflineVideo returns: local-time expiry dates, status, downloaded bytes and whole
 * percent.
 */
package se.tv4.nordicplayer.service.offline.data

import java.time.LocalDateTime

data class OfflineVideo(
    val assetId: String,
    val playableUntil: LocalDateTime,
    val drmValidTo: LocalDateTime,
    val status: DownloadStatus,
    val sizeInBytes: Long,
    val percentDownload: Int
)
