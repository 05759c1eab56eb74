/*
 * Queues offline video downloads on a Media3 download manager and keeps a separate license store
 * in step with it, both keyed by asset id. download loads the video metadata and fetches an
 * offline DRM license when the video has one. prepareDownload then runs a DownloadHelper, sends
 * the resulting request to the download service and saves the license metadata only after the
 * request is queued. The read methods join the download index with the license store by asset id,
 * so a video is listed from its license entry even when no download matches it. Playback rebuilds
 * the MediaItem with a Widevine key set id from the license store and reads media through the
 * download cache.
 */
package se.tv4.nordicplayer.service.offline.manager

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService as ExoDownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.base.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.player.workaround.HttpWorkaround
import se.tv4.nordicplayer.service.offline.DownloadException
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import se.tv4.nordicplayer.service.offline.data.VideoDownload
import se.tv4.nordicplayer.service.offline.data.VideoLicense
import se.tv4.nordicplayer.service.offline.provider.DownloadProvider
import se.tv4.nordicplayer.service.offline.provider.OfflineRemoteLicenseFetcher
import se.tv4.nordicplayer.service.offline.service.VideoDownloadServiceImpl
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseMetaData
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseStorageImpl
import se.tv4.nordicplayer.service.offline.toOfflineVideo
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.tv4play.services.offline.DownloadService
import timber.log.Timber

/**
 * The retry count and storage requirement set in the initializer below are applied to whatever
 * manager instance DownloadProvider returns, so any other holder of that same instance sees them
 * too.
 */
@OptIn(UnstableApi::class)
public open class DownloadManagerImpl(
    private val context: Context,
    playerConfig: PlayerConfig,
    private val offlineConfig: OfflineConfig,
) : DownloadManager {
    private val videoDownloadService = VideoDownloadServiceImpl(playerConfig, offlineConfig)
    private val downloadServiceClass = DownloadService::class.java
    private val licenseStorage = OfflineLicenseStorageImpl(context)
    /**
     * An OkHttp-backed factory used only for the license fetches in download and renewLicense; the
     * media download in prepareDownload uses a plain DefaultHttpDataSource factory instead.
     */
    private val httpDataSourceFactory: OkHttpDataSource.Factory = playerConfig.playerSettings.let { settings ->
        OkHttpDataSource.Factory(
            HttpWorkaround(settings.httpTimeoutMs, settings.dnsFallbackLookupUrl, settings.dnsFallbackBootstrapIps).getOkHttpClient()
        )
    }

    /**
     * Field initializers run in declaration order, so this manager is configured before the
     * requirements property below copies its value; downloads proceed only while device storage is
     * not low.
     */
    private val downloadManager = DownloadProvider.getDownloadManager(context).also { manager ->
        manager.minRetryCount = 1
        manager.requirements = Requirements(Requirements.DEVICE_STORAGE_NOT_LOW)
    }

    /**
     * Starts as the manager's storage requirement, but assigning this property only changes this
     * backing field and is not passed on to the manager.
     */
    override var requirements: Requirements = downloadManager.requirements

    /**
     * Returns the loaded VideoDownload only after prepareDownload has queued the request. Videos
     * without a license descriptor skip the fetch and continue with a null license. The fetch runs
     * on the IO dispatcher so it does not occupy the caller's dispatcher.
     */
    override suspend fun download(request: DownloadRequest): VideoDownload {
        try {
            val videoDownload = videoDownloadService.load(request)

            val offlineLicense = videoDownload.castlabsLicense?.let {
                withContext(Dispatchers.IO) {
                    OfflineRemoteLicenseFetcher.fetchLicense(
                        httpDataSourceFactory,
                        it,
                        videoDownload.manifestUrl
                    )
                }
            }

            prepareDownload(videoDownload, request, offlineLicense)
            return videoDownload
        } catch (e: VideoLoadException) {
            Timber.e(e, "Download failed, VideoLoadException")
            val errorMessage = e.details.errorCode.toString()
            throw DownloadException(request, e.message ?: "Failed to download", e)
        } catch (e: UnauthorizedException) {
            Timber.w(e, "Download failed, UnauthorizedException:")
            throw DownloadException(request, e.message ?: "Failed to start download", e)
        } catch (e: UnknownHostException) {
            Timber.e(e, "Download failed, UnknownHostException")
            throw DownloadException(request, e.message ?: "", e)
        } catch (e: Exception) {
            Timber.e(e, "Download failed, Exception")
            throw DownloadException(request, e.message ?: "", e)
        }
    }

    /**
     * Clears both sides for the same id, so that neither cancelAll nor getDownloads later finds a
     * leftover entry for it.
     */
    override fun remove(assetId: String) {
        downloadManager.removeDownload(assetId)
        licenseStorage.removeEntry(assetId)
    }

    /**
     * Returns null when the asset is not in the download index. When there is no license entry,
     * the item still gets a Widevine configuration, but with a null key set id.
     */
    override fun getMediaItem(assetId: String): MediaItem? {
        var mediaItem = downloadManager.downloadIndex.getDownload(assetId)?.request?.toMediaItem()

        mediaItem?.let {
            val drmLicense = licenseStorage.getEntry(assetId)?.drmLicense
            mediaItem = mediaItem?.buildUpon()
                ?.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setKeySetId(drmLicense)
                        .build()
                )
                ?.build()
        }

        return mediaItem
    }

    /**
     * Media is read through the download cache with plain HTTP as upstream. The null write sink
     * means data fetched upstream on a cache miss is not written back into that cache. The
     * DefaultDataSource factory passed to the constructor is replaced by the cache factory set
     * here.
     */
    override fun getMediaSourceFactory(): DefaultMediaSourceFactory {
        val downloadProvider = DownloadProvider
        return DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
            .setDataSourceFactory(
                CacheDataSource.Factory()
                    .setCache(downloadProvider.getDownloadCache(context))
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                    .setCacheWriteDataSinkFactory(null)
            )
    }

    /**
     * Returns null whenever there is no license entry, even if a download exists, while a missing
     * download is passed on to toOfflineVideo as null.
     */
    override fun getOfflineVideo(assetId: String): OfflineVideo? {
        val download = downloadManager.downloadIndex.getDownload(assetId)
        return licenseStorage.getEntry(assetId)?.let { offlineLicense ->
            OfflineLicenseMetaData(offlineLicense.playableUntil, offlineLicense.drmValidTo, offlineLicense.assetId)
        }?.toOfflineVideo(download)
    }

    /**
     * True only while at least one download is downloading or restarting; an empty index gives
     * false.
     */
    override fun isReady(): Boolean {
        val downloads = downloadManager.getDownloads()
        return downloads.any { it.state == Download.STATE_RESTARTING || it.state == Download.STATE_DOWNLOADING }
    }

    /**
     * Gives one entry per stored license in the order the store returns them, paired with the
     * download whose request id matches, or with null when there is none. Downloads that have no
     * license entry are left out.
     */
    override fun getDownloads(): List<OfflineVideo> {
        val downloads = downloadManager.getDownloads()
        return licenseStorage.getEntries().map { offlineLicenseMetaData ->
            offlineLicenseMetaData.toOfflineVideo(
                downloads.find { download -> download.request.id == offlineLicenseMetaData.assetId }
            )
        }
    }

    /**
     * The cutoff is now minus 30 days. For example, a now of 1,000,000,000,000 ms gives a cutoff
     * of 997,408,000,000, because 30 days is 2,592,000,000 ms. The license storage decides which
     * entries pass that cutoff.
     */
    override fun getActiveDownloads(): List<OfflineVideo> {
        val ttl = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(-30)
        val offlineVideos = licenseStorage.getActiveEntries(ttl).map { offlineLicense ->
            OfflineLicenseMetaData(offlineLicense.playableUntil, offlineLicense.drmValidTo, offlineLicense.assetId)
        }

        return offlineVideos.map { offlineLicenseMetaData ->
            offlineLicenseMetaData.toOfflineVideo(
                downloadManager.getDownloads().find { download -> download.request.id == offlineLicenseMetaData.assetId }
            )
        }
    }

    /**
     * Reloads the video metadata to get a fresh license descriptor. A missing descriptor, or any
     * failure along the way, ends in a DownloadException.
     */
    override suspend fun renewLicense(request: DownloadRequest) {
        try {
            val videoDownload = videoDownloadService.load(request)

            val castlabsLicense = videoDownload.castlabsLicense ?: run {
                Timber.d("Failed to renew License, missing CastlabLicense")
                throw DownloadException(request, "Failed to renew License, missing CastlabLicense", null)
            }

            val assetId = request.assetId
            // A new license is fetched only for assets whose stored download request carries a key
            // set id, which prepareDownload sets. For other assets the method returns without
            // doing anything.
            if (downloadManager.downloadIndex.getDownload(assetId)?.request?.keySetId != null) {
                val newOfflineLicense = OfflineRemoteLicenseFetcher.fetchLicense(
                    httpDataSourceFactory,
                    castlabsLicense,
                    videoDownload.manifestUrl
                )

                val offlineLicenseMetaData = OfflineLicenseMetaData(
                    videoDownload.drmValidTo,
                    videoDownload.drmValidTo,
                    videoDownload.assetId
                )
                // Only the license store is updated, not the download request's key set id;
                // getMediaItem reads the key set from this store.
                licenseStorage.saveOfflineMetaData(offlineLicenseMetaData, newOfflineLicense?.data)
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to renew License")
            throw DownloadException(request, e.message ?: "Failed to renew License", e)
        }
    }

    /**
     * Pauses every download the manager holds without removing any of them; resumeAll undoes this.
     */
    override fun pauseAll() {
        downloadManager.pauseDownloads()
    }

    override fun resumeAll() {
        downloadManager.resumeDownloads()
    }

    // Removes stored licenses that have no download and downloads that have no stored license.
    override fun cancelAll() {
        // For example, with download ids {a, b} and license ids {b, c}, the license for c and the
        // download for a are removed, and b is kept.
        val status = downloadManager.getDownloads().map { download -> download.request.id }
        val metaData = licenseStorage.getEntries().map { offlineLicenseMetaData -> offlineLicenseMetaData.assetId }
        val unhandledStatus = metaData.filter { it !in status }
        val unhandledMetaData = status.filter { it !in metaData }

        unhandledStatus.forEach(licenseStorage::removeEntry)
        unhandledMetaData.forEach { assetId ->
            downloadManager.removeDownload(assetId)
        }
    }

    /**
     * The listener is attached directly to the underlying Media3 manager, so it gets that
     * manager's callbacks for every download.
     */
    override fun addStateListener(listener: androidx.media3.exoplayer.offline.DownloadManager.Listener) {
        downloadManager.addListener(listener)
    }

    // Reads every download stored in the download index.
    private fun androidx.media3.exoplayer.offline.DownloadManager.getDownloads(): List<Download> {
        // The sequence hands back the same cursor on every step, so each Download has to be read
        // before the next moveToNext. toList does this before the cursor is closed.
        val cursor = downloadIndex.getDownloads()
        val downloads = generateSequence { if (cursor.moveToNext()) cursor else null }
            .map { it.download }
            .toList()
        cursor.close()
        return downloads
    }

    private suspend fun prepareDownload(
        videoDownload: VideoDownload,
        request: DownloadRequest,
        offlineLicense: VideoLicense?,
    ) {
        // Suspends until the DownloadHelper callback resumes it; a failed prepare fails this
        // coroutine with a DownloadException.
        suspendCancellableCoroutine<Unit> { continuation ->
            val offlineLicensePlayableUntil = videoDownload.playableUntil
            // These expiry values are stored only if the download is actually queued in
            // onPrepared.
            val offlineLicenseDrmValidTo = videoDownload.drmValidTo

            val offlineLicenseMetaData =
                OfflineLicenseMetaData(offlineLicensePlayableUntil, offlineLicenseDrmValidTo, request.assetId)

            val licenseData = offlineLicense?.data

            // The same plain HTTP factory serves both the manifest requests and the DRM key
            // requests below.
            val dataSourceFactory = DefaultHttpDataSource.Factory()

            // Video is capped at 4 * 1000000 = 4,000,000 bits per second. When the video has no
            // license descriptor, the DRM session manager is null.
            DownloadHelper.forMediaItem(
                /* mediaItem = */ MediaItem.fromUri(videoDownload.manifestUrl),
                /* trackSelectionParameters = */ DefaultTrackSelector.Parameters.Builder(context)
                    .build()
                    .buildUpon()
                    .setMaxVideoBitrate(4 * 1000000)
                    .setForceLowestBitrate(true)
                    .setForceHighestSupportedBitrate(true)
                    .build(),
                /* renderersFactory = */ DefaultRenderersFactory(context),
                /* dataSourceFactory = */ dataSourceFactory,
                /* drmSessionManager = */ videoDownload.castlabsLicense?.let { castlabsLicense ->
                    val drmCallback = HttpMediaDrmCallback(castlabsLicense.url, dataSourceFactory)
                    // The token is sent as a request header on each key request to the license
                    // URL.
                    drmCallback.setKeyRequestProperty(
                        "x-dt-auth-token",
                        castlabsLicense.token
                    )

                    // The session manager is put into download mode, with the fetched license data
                    // as its offline key set id.
                    DefaultDrmSessionManager.Builder()
                        .build(drmCallback)
                        .apply { setMode(DefaultDrmSessionManager.MODE_DOWNLOAD, licenseData) }
                }
            ).prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                    // Adds each language that DownloadProvider yields for text tracks; the true
                    // flag also selects text tracks whose language is undetermined.
                    DownloadProvider.getPeriodTrackSequence(helper, C.TRACK_TYPE_TEXT).forEach { language ->
                        helper.addTextLanguagesToSelection(true, language)
                    }

                    DownloadProvider.getPeriodTrackSequence(helper, C.TRACK_TYPE_AUDIO).forEach { language ->
                        helper.addAudioLanguagesToSelection(language)
                    }

                    // The asset id becomes the request id, which is what the index lookups by
                    // assetId elsewhere depend on. The title is stored as UTF-8 bytes in the
                    // request data.
                    helper.getDownloadRequest(
                        request.assetId,
                        request.title.toByteArray(Charsets.UTF_8)
                    ).let {
                        // Copies the license onto the request as its key set id, which
                        // renewLicense checks later. A request with no stream keys means no tracks
                        // were selected, so it becomes null.
                        it.copyWithKeySetId(licenseData).let { downloadRequest ->
                            if (downloadRequest.streamKeys.isEmpty()) null else downloadRequest
                        }
                    }.also { downloadRequest: androidx.media3.exoplayer.offline.DownloadRequest? ->
                        helper.release()
                        // The helper has already been released at this point, so both outcomes
                        // leave it freed before the coroutine resumes.
                        if (downloadRequest == null) {
                            Timber.i("No tracks selected (streamKeys is empty). Can't download")
                            continuation.resumeWithException(
                                DownloadException(
                                    request,
                                    "No tracks selected (streamKeys is empty). Can't download",
                                    null
                                )
                            )
                        } else {
                            // Queues the download with the DownloadService class, without starting
                            // it in the foreground. License metadata is saved only after this, so
                            // a request that fails earlier leaves no license entry.
                            ExoDownloadService.sendAddDownload(
                                /* context = */ context,
                                /* clazz = */ downloadServiceClass,
                                /* downloadRequest = */ downloadRequest,
                                /* foreground = */ false
                            )
                            licenseStorage.saveOfflineMetaData(offlineLicenseMetaData, licenseData)
                            continuation.resume(Unit)
                        }
                    }
                }

                // Releases the helper, then fails the suspended call with the IO error wrapped in
                // a DownloadException.
                override fun onPrepareError(helper: DownloadHelper, e: java.io.IOException) {
                    helper.release()
                    continuation.resumeWithException(DownloadException(request, e.message ?: "", e))
                }
            })
        }
    }

    companion object {
        object ErrorCodes {
        }
    }
}
