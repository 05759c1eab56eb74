/*
 * An asset ready to download: manifest URL, optional Castlabs license, tracking metadata and raw
 * Long expiry times.
 */
package se.tv4.nordicplayer.service.offline.data

import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata

data class VideoDownload(
    val assetId: String,
    val manifestUrl: String,
    val castlabsLicense: CastlabsLicense?,
    val drmValidTo: Long,
    val playableUntil: Long,
    val videoTrackingMetadata: VideoTrackingMetadata,
)
