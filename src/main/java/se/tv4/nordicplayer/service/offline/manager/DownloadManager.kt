/*
 * Declares the offline download API on top of Media3. Callers set the requirements downloads must
 * meet, start or renew a download from a DownloadRequest, look up stored OfflineVideo entries by
 * asset ID, and pause, resume or cancel all downloads at once. For playback of stored content, it
 * hands out a media item per asset and a media source factory. Both suspend calls declare
 * DownloadException so Java callers must handle it.
 */
package se.tv4.nordicplayer.service.offline.manager

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import se.tv4.nordicplayer.service.offline.DownloadException
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import androidx.media3.exoplayer.offline.DownloadManager.Listener as StateListener
import se.tv4.nordicplayer.service.offline.data.VideoDownload

@OptIn(UnstableApi::class)
interface DownloadManager {
    /**
     * Conditions, such as network type or charging, that Media3 checks before it lets downloads
     * run.
     */
    var requirements: Requirements
    fun getMediaSourceFactory(): DefaultMediaSourceFactory
    @Throws(DownloadException::class)
    suspend fun download(request: DownloadRequest): VideoDownload
    fun addStateListener(listener: androidx.media3.exoplayer.offline.DownloadManager.Listener)
    /**
     * Same checked-exception declaration as download, so Java callers must handle renewal
     * failures.
     */
    @Throws(DownloadException::class)
    suspend fun renewLicense(request: DownloadRequest)
    /**
     * Null when no download is stored for the asset ID.
     */
    fun getOfflineVideo(assetId: String): OfflineVideo?
    fun pauseAll()
    fun resumeAll()
    fun cancelAll()
    fun remove(assetId: String)
    fun getDownloads(): List<OfflineVideo>
    fun getActiveDownloads(): List<OfflineVideo>
    fun isReady(): Boolean
    /**
     * Null when the asset has no stored download to play.
     */
    fun getMediaItem(assetId: String): MediaItem?
}
