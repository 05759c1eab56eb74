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
 * housekeeping and per-user assignment.
 */
interface OfflineService {
    fun downloadStates(): MutableStateFlow<*>
    fun setOfflineEnabled(isEnabled: Boolean)
    suspend fun requestDownload(asset: PlayableAsset, user: User)
    suspend fun enqueueRequest(request: DownloadRequest)
    suspend fun checkDownloadStatus(playable: OfflineItem.OfflinePlayable)
    suspend fun downloadPlayable(playable: OfflineItem.OfflinePlayable)
    fun assignUser(uuid: String, user: User?)
    fun fetchOfflineItems(fetchParams: OfflineFetchParams)
    fun observeDownloads(): Flow<*>
    /**
     * Returns null when no download matches the fetch params.
     */
    fun findDownload(fetchParams: OfflineFetchParams): OfflineItem.OfflinePlayable?
    fun isDownloaded(vodAssetId: String): Boolean
    /**
     * resetState and clearState are separate operations; their effects are not interchangeable
     * here.
     */
    fun resetState()
    fun deletePlayable(item: OfflineItem.OfflinePlayable)
    fun deleteProgram(program: OfflineItem.OfflineProgram)
    fun runHousekeeping()
    fun clearState()
}
