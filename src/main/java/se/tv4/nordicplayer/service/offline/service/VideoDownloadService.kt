package se.tv4.nordicplayer.service.offline.service

import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.VideoDownload

/**
 * Loads the download description of one asset.
 */
interface VideoDownloadService {
    suspend fun load(request: DownloadRequest): VideoDownload
}
