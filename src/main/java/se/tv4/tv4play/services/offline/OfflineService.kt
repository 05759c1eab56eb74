/*
 * Declares offline-content operations addressed by asset and user, by fetch parameters or by
 * offline item; the request, download and license-renewal calls are suspend functions.
 */
package se.tv4.tv4play.services.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

/**
 * Handles offline downloads: requesting and queueing them, tracking state, lookup, deletion,
 * housekeeping and license renewal.
 */
interface OfflineService {
    /**
     * Star-projected, so values read from it are typed as Any? for callers.
     */
    fun downloadStates(): MutableStateFlow<*>
    fun setIncludeAllUserProfiles(include: Boolean)
    suspend fun requestDownload(asset: PlayableAsset, user: User)
    /**
     * License renewal can start from a player DownloadRequest or from a stored playable.
     */
    suspend fun renewLicense(request: DownloadRequest)
    suspend fun renewLicense(playable: OfflineItem.OfflinePlayable)
    suspend fun downloadPlayable(playable: OfflineItem.OfflinePlayable)
    /**
     * The user is nullable here, unlike in requestDownload.
     */
    fun deleteDownload(assetId: String, user: User?)
    fun fetchOfflineItems(fetchParams: OfflineFetchParams)
    fun observeDownloads(): Flow<*>
    fun findDownload(fetchParams: OfflineFetchParams): OfflineItem.OfflinePlayable?
    fun hasDownloads(userId: String): Boolean
    /**
     * stopProgressUpdates and refreshItems are separate operations; their effects are not interchangeable
     * here.
     */
    fun stopProgressUpdates()
    fun deletePlayable(item: OfflineItem.OfflinePlayable)
    fun deleteProgram(program: OfflineItem.OfflineProgram)
    /**
     * HousekeepingWorker calls this and reports any thrown Exception as a failed job.
     */
    fun runHousekeeping()
    fun refreshItems()
}
