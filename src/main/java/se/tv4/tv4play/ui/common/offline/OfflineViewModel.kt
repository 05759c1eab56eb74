/*
 * Drives an offline-downloads screen that shows either all downloads or one chosen program. The
 * nullable header flow records which program is selected, and offlineContent combines it with the
 * service's download states, so every change to either flow emits a new OfflineContent. Selecting
 * a program or changing the filters triggers a fetch on the service. The screen's results arrive
 * only through downloadStates, not as return values. Delete, renew and resume actions are launched
 * in viewModelScope and ended with it.
 */
package se.tv4.tv4play.ui.common.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.offline.OfflineService

class OfflineViewModel(
    val offlineService: OfflineService
) : ViewModel() {

    /**
     * Holds the defaults until updateFetchParams(includeAllUserProfiles, childContent) replaces them;
     * resetAndFetch reuses whatever is stored here.
     */
    private var fetchParams = OfflineFetchParams()
    /**
     * Null means the unscoped list, while a value scopes the screen to that program.
     */
    val header = MutableStateFlow<ProgramHeader?>(null)

    /**
     * Started eagerly, so it holds false before any program is chosen, even with no collectors.
     */
    val hasSelectedProgram = header.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Stays null until both flows have emitted at least once.
     */
    val offlineContent: StateFlow<OfflineContent?> = combine(
        header, offlineService.downloadStates()
    ) { header, downloads ->
        @Suppress("UNCHECKED_CAST")
        OfflineContent(header, downloads as List<OfflineItem>)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override fun onCleared() {
        offlineService.stopProgressUpdates()
    }

    /**
     * Clearing the header returns to the unscoped view before refetching with the stored filters.
     */
    fun resetAndFetch() {
        header.value = null
        offlineService.fetchOfflineItems(fetchParams)
    }

    fun selectProgram(offlineProgram: OfflineItem.OfflineProgram) {
        viewModelScope.launch {
            header.value = ProgramHeader(offlineProgram.programId, offlineProgram.title)
            // The copy adds programId but keeps the stored fetchParams unchanged, so later fetches
            // drop the program filter.
            offlineService.fetchOfflineItems(fetchParams.copy(programId = offlineProgram.programId))
        }
    }

    fun removeDownloads(offlineProgram: OfflineItem.OfflineProgram) {
        viewModelScope.launch {
            offlineService.deleteProgram(offlineProgram)
        }
    }

    /**
     * The new filters persist and are reused by resetAndFetch and reloadDownloads.
     */
    fun updateFetchParams(includeAllUserProfiles: Boolean, childContent: Boolean) {
        OfflineFetchParams(
            includeAllUserProfiles = includeAllUserProfiles,
            childContent = childContent
        ).let { params ->
            fetchParams = params
            resetAndFetch()
            viewModelScope.launch {
                offlineService.fetchOfflineItems(params)
            }
        }
    }

    /**
     * Uses the stored filters, without the selected program's id.
     */
    fun reloadDownloads() {
        viewModelScope.launch {
            offlineService.fetchOfflineItems(fetchParams)
        }
    }

    fun removeDownload(offlinePlayable: OfflineItem.OfflinePlayable) {
        viewModelScope.launch {
            offlineService.deletePlayable(offlinePlayable)
        }
    }

    fun renewLicense(offlinePlayable: OfflineItem.OfflinePlayable) {
        viewModelScope.launch {
            offlineService.renewLicense(offlinePlayable)
        }
    }

    fun resumeDownload(offlinePlayable: OfflineItem.OfflinePlayable) {
        viewModelScope.launch {
            offlineService.downloadPlayable(offlinePlayable)
        }
    }
}
