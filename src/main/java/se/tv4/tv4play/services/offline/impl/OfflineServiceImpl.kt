/*
 * Keeps offline downloads and their stored metadata in step, and publishes them to the UI as a
 * grouped list plus a stream of download events. Media3 listener callbacks and the service's own
 * request, delete and license methods all lead into updateItems. updateItems joins MetadataStore
 * records with DownloadManager downloads through buildOfflineItems and writes the grouped result
 * into one state flow. The shared mutable state is fetchParams, which filters and shapes that
 * list, and progressJob, a single polling loop that rebuilds the list while downloads run. Until
 * fetchOfflineItems is called, fetchParams is null, so setIncludeAllUserProfiles has nothing to
 * copy into.
 */
package se.tv4.tv4play.services.offline.impl

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager as Media3DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.service.offline.DownloadException
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata
import se.tv4.nordicplayer.video.tracking.YouboraTrackingMetadata
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.networking.NetworkStatus
import se.tv4.tv4play.app.networking.WifiState
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.offline.DownloadEvent
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import timber.log.Timber

class OfflineServiceImpl(
    private val playerConfigurationProvider: PlayerConfigurationProvider,
    private val downloadManager: DownloadManager,
    private val metadataStore: MetadataStore,
    private val imageDownloadUseCase: ImageDownloadUseCase,
    private val playerSettingsStore: PlayerSettingsStore,
    private val coroutineScope: CoroutineScope,
    private val connectivityHelper: ConnectivityHelper,
) : OfflineService {
    /**
     * A rendezvous channel, since no capacity is given. Every trySend in this class succeeds only
     * if a collector is suspended waiting, so events sent while nobody collects are dropped rather
     * than buffered.
     */
    private val eventChannel = Channel<DownloadEvent>()
    /**
     * receiveAsFlow shares one channel, so with several collectors each event reaches only one of
     * them.
     */
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Holds the last grouped list built by updateItems. It starts empty until the first refresh.
     */
    private val mutableItems = MutableStateFlow<List<OfflineItem>>(emptyList())
    override fun downloadStates() = mutableItems

    /**
     * The current filter for every list rebuild. Whether it has a programId decides between season
     * grouping and profile grouping in updateItems.
     */
    private var fetchParams: OfflineFetchParams? = null

    /**
     * At most one polling loop is meant to run. Every place that starts one cancels the previous
     * job first.
     */
    private var progressJob: Job? = null

    init {
        val listener = object : Media3DownloadManager.Listener {
            override fun onIdle(downloadManager: Media3DownloadManager) {
                // Idle and pause events carry no download, so they are forwarded without touching
                // the item list.
                eventChannel.trySend(DownloadEvent.Idle)
            }

            override fun onDownloadsPausedChanged(downloadManager: Media3DownloadManager, paused: Boolean) {
                eventChannel.trySend(if (paused) DownloadEvent.Paused else DownloadEvent.Resumed)
            }

            override fun onDownloadChanged(
                downloadManager: Media3DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                if (finalException != null) {
                    Timber.e(finalException, "Download failed!")
                }
                // Each handled state first rebuilds the list, so a collector reacting to the event
                // sees items that already reflect it. States not listed, such as stopped or
                // removing, are ignored.
                when (download.state) {
                    Download.STATE_QUEUED -> {
                        updateItems()
                        eventChannel.trySend(DownloadEvent.DownloadQueued(download.toDownloadRequest()))
                    }

                    Download.STATE_DOWNLOADING -> {
                        // Cancelling before restarting keeps a second callback for another
                        // downloading asset from stacking an extra five-second polling loop.
                        progressJob?.cancel()
                        startDownloadProgressUpdates()
                        // The started event is sent only if that asset's metadata passes the
                        // current fetchParams filter, since the item is looked up in the filtered
                        // list.
                        buildOfflineItems()
                            .find { item -> item.assetId == download.request.id }
                            ?.also { item -> eventChannel.trySend(DownloadEvent.DownloadStarted(item)) }
                    }

                    Download.STATE_COMPLETED -> {
                        updateItems()
                        eventChannel.trySend(DownloadEvent.Downloaded(download.toDownloadRequest()))
                    }

                    Download.STATE_FAILED -> {
                        updateItems()
                        eventChannel.trySend(
                            DownloadEvent.Failed(
                                download.toDownloadRequest(),
                                DownloadException(download.toDownloadRequest(), finalException?.message ?: "", finalException)
                            )
                        )
                    }

                    Download.STATE_RESTARTING -> {
                        updateItems()
                        eventChannel.trySend(DownloadEvent.DownloadRestarting(download.toDownloadRequest()))
                    }
                }
            }
        }

        // The network flag is combined bitwise with the storage flag. Wi-Fi-only mode requires an
        // unmetered network; otherwise any network will do. The setting is read once here, at
        // construction.
        val requirements =
            Requirements(
                (if (playerSettingsStore.onlyDownloadOnWifi) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
                    or Requirements.DEVICE_STORAGE_NOT_LOW
            )

        downloadManager.requirements = requirements

        downloadManager.addStateListener(listener)

        // This is a second gate next to the Media3 requirements. The service itself pauses and
        // resumes all downloads from live connectivity. Unlike the requirements above, it re-reads
        // onlyDownloadOnWifi on each connectivity emission.
        coroutineScope.launch {
            val downloadNetworkAvailable = combine(
                connectivityHelper.wifiStateFlow,
                connectivityHelper.networkStatus,
            ) { wifi, network ->
                network is NetworkStatus.Connected && (!playerSettingsStore.onlyDownloadOnWifi || wifi is WifiState.Enabled)
            }.distinctUntilChanged()
            downloadNetworkAvailable.collect { available ->
                if (available) downloadManager.resumeAll() else downloadManager.pauseAll()
            }
        }
    }

    override fun setIncludeAllUserProfiles(include: Boolean) {
        // If fetchOfflineItems has not run yet, fetchParams stays null and the flag is not
        // recorded anywhere. Only the refresh happens.
        fetchParams = fetchParams?.copy(includeAllUserProfiles = include)
        refreshItems()
    }

    override fun hasDownloads(userId: String): Boolean {
        // An empty userId short-circuits to false without querying the store.
        return if (userId.isNotEmpty()) {
            metadataStore.hasMetadataForUser(userId)
        } else {
            false
        }
    }

    override fun deletePlayable(offlinePlayable: OfflineItem.OfflinePlayable) {
        // With no stored metadata for this playable, nothing is deleted and no Removing or Removed
        // event is sent.
        val metadata = metadataStore.findMetadataForPlayable(offlinePlayable) ?: return
        eventChannel.trySend(DownloadEvent.Removing(offlinePlayable))

        // delete metadata
        metadataStore.deleteMetadata(metadata)
        updateItems()

        // only remove files when no metadata for the same assetId exists
        if (metadataStore.getByAssetId(offlinePlayable.assetId).isEmpty()) {
            Timber.d("Offline - Remove downloaded images")
            imageDownloadUseCase.clearCache()

            Timber.d("Offline - Remove from nordicDownloadManager")
            downloadManager.remove(offlinePlayable.assetId)
        }

        Timber.d("Offline - Removed: ${metadata.title}")
        eventChannel.trySend(DownloadEvent.Removed(offlinePlayable))
    }

    override suspend fun downloadPlayable(playable: OfflineItem.OfflinePlayable) {
        // The token is fetched before the metadata check, so it is requested even when no metadata
        // is found.
        val token = playerConfigurationProvider.clientAuthentication.refreshAuthentication(false)
        val request =
            DownloadRequest.withAccessToken(DownloadRequest(playable.assetId, playable.title, null), token)

        // Only a playable that already has stored metadata is restarted. Otherwise the call does
        // nothing and sends no event.
        metadataStore.findMetadataForPlayable(playable)?.also {
            eventChannel.trySend(DownloadEvent.DownloadResumed(playable))
            startDownload(request, it)
        }
    }

    /**
     * Storing the params and then calling refreshItems rebuilds the list under the new filter
     * and restarts the progress loop.
     */
    override fun fetchOfflineItems(fetchParams: OfflineFetchParams) {
        this.fetchParams = fetchParams
        refreshItems()
    }

    override suspend fun renewLicense(downloadRequest: DownloadRequest) {
        // The token refresh is outside the try, so an exception from it reaches the caller instead
        // of becoming a Failed event.
        val token = playerConfigurationProvider.clientAuthentication.refreshAuthentication(false)
        val request = DownloadRequest.withAccessToken(downloadRequest, token)
        try {
            // A failed renewal is reported as a Failed event and is not thrown back to the caller.
            downloadManager.renewLicense(request)
            eventChannel.trySend(DownloadEvent.LicenseRenewed(request))
            // The list is rebuilt after renewal, so items pick up the new drmValidTo and
            // playableTo values from the download manager.
            updateItems()
        } catch (e: Exception) {
            eventChannel.trySend(
                DownloadEvent.Failed(
                    request,
                    DownloadException(downloadRequest, e.message ?: "", e)
                )
            )
        }
    }

    override fun refreshItems() {
        // The list is rebuilt first, then the single progress loop is restarted. Cancelling first
        // keeps two loops from running.
        updateItems()
        progressJob?.cancel()
        startDownloadProgressUpdates()
    }

    override suspend fun renewLicense(playable: OfflineItem.OfflinePlayable) {
        // Renews through a request built from the playable, which gets a
        // fresh token.
        renewLicense(DownloadRequest(playable.assetId, playable.title, null))
    }

    override suspend fun requestDownload(asset: PlayableAsset, user: User) {
        val accessToken = playerConfigurationProvider.clientAuthentication.refreshAuthentication(false)

        // Episode titles join series and episode title. For example, series "Show" and episode
        // "Part 2" give "Show, Part 2".
        val baseRequest = when (asset) {
            is Movie -> DownloadRequest(asset.id, asset.title, null)
            is Episode -> DownloadRequest(asset.id, "${asset.seriesTitle}, ${asset.title}", null)
            else -> DownloadRequest(asset.id, asset.title, null)
        }

        val request = DownloadRequest.withAccessToken(baseRequest, accessToken)

        // Movies use their own id as programId, so each movie forms its own program group in
        // updateItems. The fallback branch has no programId set here.
        val baseMetadata = when (asset) {
            is Movie -> OfflineMetadata(
                assetId = asset.id,
                programId = asset.id,
                title = asset.title,
                description = asset.description,
                durationMs = TimeUnit.SECONDS.toMillis(asset.duration.seconds.toLong()),
                durationReadable = asset.duration.readableShort,
                progressMs = 0,
                imageUrl = asset.images.main16x9.url,
                assetType = 2,
                childContent = isChildrenContent(asset.genres)
            )

            is Episode -> OfflineMetadata(
                assetId = asset.id,
                programId = asset.seriesId ?: "",
                programTitle = asset.seriesTitle ?: "",
                programImage = asset.main16x9Image?.url ?: asset.main16x9ImageWithMeta.url,
                title = asset.title,
                description = asset.description,
                durationMs = TimeUnit.SECONDS.toMillis(asset.duration.seconds.toLong()),
                durationReadable = asset.duration.readableShort,
                progressMs = TimeUnit.SECONDS.toMillis(asset.duration.seconds.toLong()) *
                    (asset.percentageWatched ?: 0) / 100,
                imageUrl = asset.main16x9ImageWithMeta.url,
                episodeNumber = asset.episodeNumber ?: 0,
                seasonTitle = asset.seasonTitle,
                assetType = 1,
                childContent = asset.genres?.let { isChildrenContent(it) } ?: false
            )

            else -> OfflineMetadata(
                assetId = asset.id,
                title = asset.title,
                description = asset.description ?: "",
                durationMs = 0,
                progressMs = 0,
                imageUrl = asset.streamUrl ?: "",
                assetType = 2
            )
        }

        // Owner fields come from the requesting user. A missing profile gives empty strings, and
        // updateItems groups those items under an empty profileId.
        var metadata = baseMetadata.copy(
            userId = user.userId.id,
            profileId = user.profile?.id ?: "",
            profileName = user.profile?.name ?: "",
            profileImage = user.profile?.avatarUrl ?: ""
        )

        // The initialize event goes out before image processing, so collectors learn of the
        // request even if processing then fails.
        eventChannel.trySend(DownloadEvent.DownloadInitialize(request))
        try {
            // Image processing is inside the try, so a failure there is stored with the failed
            // state through markFailed, just like a failure in the download itself.
            metadata = imageDownloadUseCase.processMetadata(metadata)
            startDownload(request, metadata)
        } catch (e: Exception) {
            Timber.e(e, "Download failed: ${asset.title}")
            markFailed(
                request,
                metadata,
                DownloadException(request, e.message ?: "", e)
            )
        }
    }

    override fun runHousekeeping() {
        Timber.d("Offline - House keeping.")
        // All downloads are cancelled before pruning, so none of them changes state while the two
        // id lists are compared.
        downloadManager.cancelAll()

        val metadataAssetIds = metadataStore.getAll().map { it.assetId }
        val downloadIds = downloadManager.getDownloads().map { it.assetId }

        // Each id list is filtered against the other, so only orphans are removed. For example,
        // metadata {A, B} and downloads {B, C} remove metadata A and download C and keep B.
        val pruneMetadata = metadataAssetIds
            .filter { id -> downloadIds.none { it == id } }
        val pruneDownloads = downloadIds
            .filter { id -> metadataAssetIds.none { it == id } }

        pruneMetadata.forEach { id ->
            Timber.d("offline -Remove from Storage: $id")
            metadataStore.remove(id)
        }

        pruneDownloads.forEach { id ->
            Timber.d("offline - Remove from Downloads $id")
            downloadManager.remove(id)
        }
        // Every download whose license expired more than 30 days ago is removed, together with
        // its metadata.
        downloadManager.getActiveDownloads().forEach {
            Timber.d("Offline - Remove: ${it.assetId} - DrmValidTo: ${it.drmValidTo}, playableTo: ${it.playableUntil}")
            val id = it.assetId
            downloadManager.remove(id)
            metadataStore.remove(id)
        }
        // The image cache is cleared once after all removals, not once for each asset.
        imageDownloadUseCase.clearCache()
    }

    override fun findDownload(offlineFetchParams: OfflineFetchParams): OfflineItem.OfflinePlayable? {
        // Without an assetId there is nothing to match, so null is returned at once.
        val assetId = offlineFetchParams.assetId ?: return null
        val video = downloadManager.getOfflineVideo(assetId)
        // A metadata record with no matching download still yields a playable, built with a null
        // video and default status values.
        return metadataStore.findMetadata(offlineFetchParams)?.toOfflinePlayable(video)
    }


    override fun observeDownloads(): Flow<DownloadEvent> = eventFlow

    override fun stopProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
    }

    override fun deleteProgram(offlineProgram: OfflineItem.OfflineProgram) {
        // Copying fetchParams keeps its other filters, such as includeAllUserProfiles, and only
        // narrows it to this program's user and profile.
        val params = fetchParams?.copy(
            programId = offlineProgram.programId,
            userId = offlineProgram.userId,
            profileId = offlineProgram.profileId
        ) ?: OfflineFetchParams(
            programId = offlineProgram.programId,
            userId = offlineProgram.userId,
            profileId = offlineProgram.profileId,
        )
        // A null video is enough here, because deletePlayable looks the metadata up again. Each
        // deletion rebuilds the list and sends its own Removing and Removed events.
        metadataStore.fetchMetadata(params).forEach { metadata ->
            deletePlayable(metadata.toOfflinePlayable(null))
        }
        // One refresh at the end also restarts the progress loop after the many single deletions.
        refreshItems()
    }

    override fun deleteDownload(assetId: String, user: User?) {
        val params = OfflineFetchParams(
            assetId = assetId,
            userId = user?.userId?.id,
            profileId = user?.profile?.id,
        )

        // Deletes that user's copy of the download when one is found.
        findDownload(params)?.also { download ->
            deletePlayable(download)
        }
    }

    private fun buildOfflineItems(): List<OfflineItem.OfflinePlayable> {
        val downloads = downloadManager.getDownloads()
        // Each filtered metadata record is paired with the download that has the same assetId.
        // Records with no download get null and fall back to the defaults in toOfflinePlayable.
        return metadataStore.fetchMetadata(fetchParams).map { metadata ->
            metadata.toOfflinePlayable(downloads.find { it.assetId == metadata.assetId })
        }
    }

    private fun updateItems() {
        val hasProgramId = fetchParams?.programId != null
        val offlineItems = if (hasProgramId) {
            // groupBy keeps the order in which each season first appears. For example, e1 and e2
            // in "S1" and e3 in "S2" give [S1 header, e1, e2, S2 header, e3].
            buildOfflineItems().groupBy { it.seasonTitle }
                .flatMap { (seasonTitle, seasonItems) ->
                    val uniqueKey = seasonItems.first().assetId + seasonTitle
                    listOf(
                        OfflineItem.OfflineSeason(
                            uniqueKey = uniqueKey,
                            title = seasonTitle
                        )
                    ) + seasonItems
                }
        } else {
            // Grouping uses profileId alone. The header's name, image and userId are taken from
            // the first item of each group.
            buildOfflineItems().groupBy { it.profileId }
                .flatMap { (profileId, profileItems) ->
                    val offlinePrograms = profileItems.groupBy { it.programId }
                        .map { (_, programItems) ->
                            val item = programItems.first()
                            // A group with no program title and a single item is shown as the bare
                            // playable instead of being wrapped in a program row.
                            if (item.programTitle.isEmpty() && programItems.size == 1) item
                            else OfflineItem.OfflineProgram(
                                uniqueKey = item.programId + profileId + item.userId,
                                programId = item.programId,
                                title = item.programTitle,
                                image = item.programImage,
                                userId = item.userId,
                                profileId = profileId,
                                items = programItems
                            )

                        }
                    val uniqueKey = profileId + profileItems.first().userId
                    listOf(
                        OfflineItem.OfflineProfile(
                            uniqueKey = uniqueKey,
                            name = profileItems.first().profileName,
                            image = profileItems.first().profileImage,
                            userId = profileItems.first().userId,
                            profileId = profileId
                        )
                    ) + offlinePrograms
                }
        }
        // Assigning the state flow's value publishes the list. A list equal to the previous one
        // does not notify collectors again.
        mutableItems.value = offlineItems
    }

    private fun startDownloadProgressUpdates() {
        progressJob = coroutineScope.launch {
            // The loop rebuilds the list every five seconds, which refreshes percentDownload and
            // sizes, for as long as the download manager reports ready.
            while (downloadManager.isReady()) {
                updateItems()
                @Suppress("MagicNumber")
                delay(5000L)
            }
            // When the loop ends on its own, the reference is cleared so later code sees that no
            // loop is running.
            progressJob?.cancel()
            progressJob = null
        }
    }

    private fun isChildrenContent(list: List<String>): Boolean =
        list.any { CHILDREN_GENRES.contains(it) }

    private fun OfflineMetadata.toOfflinePlayable(video: OfflineVideo?): OfflineItem.OfflinePlayable =
        OfflineItem.OfflinePlayable(
            uniqueKey = assetId + programId + profileId + userId,
            assetId = assetId,
            programId = programId,
            userId = userId,
            profileId = profileId,
            profileName = profileName,
            profileImage = profileImage,
            programTitle = programTitle,
            programImage = programImage,
            title = title,
            description = description,
            episodeNumber = episodeNumber,
            seasonTitle = seasonTitle,
            imageUrl = imageUrl,
            durationMs = durationMs,
            durationReadable = durationReadable,
            progressMs = progressMs,
            drmValidTo = video?.drmValidTo ?: LocalDateTime.now(),
            playableTo = video?.playableUntil ?: LocalDateTime.now(),
            preDownloadState = preDownloadState,
            status = video?.status ?: DownloadStatus.NONE,
            percentDownload = video?.percentDownload ?: 0,
            sizeInBytes = video?.sizeInBytes ?: 0,
            videoTrackingMetadata = VideoTrackingMetadata(
                youboraTrackingMetadata = YouboraTrackingMetadata(
                    videoId = youboraVideoId,
                    videoTitle = youboraVideoTitle,
                    videoCategory = youboraVideoCategory
                ),
                null,
                null,
                null
            )
        )

    private suspend fun startDownload(request: DownloadRequest, metadata: OfflineMetadata) {
        try {
            // The metadata is stored with preDownloadState 10 before `download` runs, so
            // the item shows in the list while preparation is in progress. It is then rewritten
            // with 0 and the tracking fields. If preparation throws, `markFailed` rewrites it with
            // 20.
            metadataStore.insertMetadata(
                metadata.copy(preDownloadState = 10)
            )
            updateItems()
            // download suspends until preparation returns the video. Its tracking fields are then
            // copied into the stored metadata.
            val video = downloadManager.download(request)
            metadataStore.insertMetadata(
                metadata.copy(
                    preDownloadState = 0,
                    youboraVideoCategory = video.videoTrackingMetadata.youboraTrackingMetadata?.videoCategory
                        ?: "",
                    youboraVideoId = video.videoTrackingMetadata.youboraTrackingMetadata?.videoId
                        ?: "",
                    youboraVideoTitle = video.videoTrackingMetadata.youboraTrackingMetadata?.videoTitle
                        ?: "",
                )
            )

            // The item is looked up through the filtered list, so DownloadAdded is sent only when
            // this asset passes the current fetchParams.
            val downloadStartedItem = buildOfflineItems()
                .find { item -> item.assetId == metadata.assetId }
            downloadStartedItem?.also { item -> eventChannel.trySend(DownloadEvent.DownloadAdded(item)) }
        } catch (e: DownloadException) {
            Timber.e(e, "Failed to start download: ${metadata.title}")
            markFailed(request, metadata, e)
        } catch (e: Exception) {
            Timber.e(e, "Download failed: ${metadata.title}")
            markFailed(
                request,
                metadata,
                DownloadException(request, e.message ?: "", e)
            )
        }
    }

    private fun markFailed(
        request: DownloadRequest,
        metadata: OfflineMetadata,
        exception: DownloadException
    ) {
        // The failure event is sent before storing, so it still goes out even when the metadata
        // write below throws.
        eventChannel.trySend(DownloadEvent.Failed(request, exception))
        try {
            val updated =
                metadata.copy(preDownloadState = 20)
            metadataStore.insertMetadata(updated)
            updateItems()
        } catch (e: Exception) {
            // A storage failure here is only logged. It is not rethrown, because the failure has
            // already been reported.
            Timber.e(e, "Failed to store errorState in Metadata")
        }
    }

    private fun Download.toDownloadRequest(): DownloadRequest =
        DownloadRequest(request.id, Util.fromUtf8Bytes(request.data), null)

    companion object {
        // Exact strings compared against an asset's genre list to set childContent when a download
        // is requested.
        private val CHILDREN_GENRES = listOf("Lastenohjelmat", "Barn")
    }
}
