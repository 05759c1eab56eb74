/*
 * Loads an asset's clip panels from the CDP API, keeps them in a mutable list and publishes them
 * through a live state that moves from Loading to ShowContent or ErrorLoadingClips. Paging one
 * panel fetches its next page from the panel API, merges it with the existing panel, puts it back
 * at its list position and republishes the whole list.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

/**
 * Fetches Clips panels from CDP and updates a panel with more clips when the user paginates
 */
class CdpClipsViewModel(private val cdpApi: CdpApi, private val panelApi: PanelApi) : ViewModel() {
    private val state = MutableLiveState<State>(State.Loading)
    val stateLiveData = state.liveData
    /**
     * Stays null until the first fetch succeeds, so positionInList in loadMoreClips must index
     * this list.
     */
    var clips: MutableList<ClipsPanel>? = null
        private set

    private val clipCache = mutableMapOf<String, ClipsPanel>()
    private var loadJob: Job? = null

    fun fetchClips(assetId: String) {
        viewModelScope.launch {
            state.value = State.Loading
            try {
                clips = cdpApi.fetchCdpProgram(assetId, true).cdpContent.panels.toMutableList()
                publishClips()
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to fetch clips for asset $assetId")
                state.value = State.ErrorLoadingClips
            }
        }
    }

    // Publishes the current clip panels as content
    private fun publishClips() {
        // Nothing is published while clips is still null.
        clips?.let {
            state.value = State.ShowContent(it)
            it.firstOrNull()?.let { first ->
                Timber.d("CDPClips  ${first.content.items.size} pagin: ${first.content.pagination.nextPageOffset}")
            }
        }
    }

    fun loadMoreClips(clipsPanel: ClipsPanel, positionInList: Int) {
        viewModelScope.launch {
            try {
                // A null nextPageOffset falls back to 0, so the first page is requested again.
                val morePanelContent = panelApi.fetchPaginatedPanel(clipsPanel.id, clipsPanel.content.pagination.nextPageOffset ?: 0, 10) as ClipsPanel
                // The merged panel replaces the old one at the same index, so panel 2 stays at
                // index 2.
                clips?.set(positionInList, morePanelContent.mergeClips(clipsPanel))
                publishClips()
            } catch (e: RemoteApiException) {
                // A failed page load only logs, and the published state stays as it was.
                Timber.e(e, "Failed to load more clips")
            }
        }
    }

    sealed class State() {
        object Loading : State()
        data class ShowContent(val clips: List<ClipsPanel>) : State()
        object ErrorLoadingClips : State()
    }
}
