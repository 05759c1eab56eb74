/*
 * Holds download settings for offline playback, naming the Media3 DownloadService subclass that
 * runs the downloads.
 */
package se.tv4.nordicplayer.config

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadService

/**
 * Opt-in is needed because Media3 marks DownloadService unstable.
 */
@OptIn(UnstableApi::class)
data class OfflineConfig(
    val endpointUrl: String,
    val protocol: String = "dash",
    val drm: String,
    val maxParallelDownloads: Int = 1,
    val maxVideoBitrate: Int = 4000000,
    val downloadServiceClass: Class<out DownloadService>
)
