/*
 * Connects UI download actions to the offline service. It exposes the service's download state and
 * events. Downloads and license renewals run in coroutines tied to this view model's lifetime.
 * Offline playables are looked up by asset id in the current state. Progress updates stop when the
 * view model is cleared.
 */
package se.tv4.tv4play.ui.common.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.offline.OfflineService

class DownloadViewModel(
    private val offlineService: OfflineService,
    private val userStore: UserStore,
) : ViewModel() {
    val offlineItems = offlineService.downloadStates()
    val events = offlineService.observeDownloads()

    override fun onCleared() {
        offlineService.stopProgressUpdates()
    }

    fun download(playableAsset: PlayableAsset) {
        viewModelScope.launch {
            offlineService.requestDownload(playableAsset, userStore.user)
        }
    }

    fun isDownloaded(): Boolean {
        val userId = userStore.user.userId.id
        return offlineService.hasDownloads(userId)
    }

    /**
     * Treats the current state value as a list and skips items that are not playables; the first
     * match wins, and the result is null when none matches.
     */
    fun findPlayable(assetId: String) = (offlineItems.value as List<*>)
        .filterIsInstance<OfflineItem.OfflinePlayable>()
        .firstOrNull { it.assetId == assetId }

    /** Deletes this asset's offline copy, finished or still downloading; nothing when there is none. */
    fun removeDownload(playableAsset: PlayableAsset) {
        findPlayable(playableAsset.id)?.let { offlineService.deletePlayable(it) }
    }

    /**
     * The renewal request is sent without an access token.
     */
    fun renewLicense(playableAsset: PlayableAsset) {
        viewModelScope.launch {
            offlineService.renewLicense(
                DownloadRequest(assetId = playableAsset.id, title = playableAsset.title, accessToken = null)
            )
        }
    }
}
