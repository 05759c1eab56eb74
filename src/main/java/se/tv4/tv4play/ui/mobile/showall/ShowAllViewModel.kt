/*
 * Loads one panel from PanelApi in pages of PAGE_SIZE and publishes the result as LiveData.
 * fetchPanel starts over at offset zero and cancels any earlier first-page load.
 * fetchMorePanelItems asks for the page at the current panel's nextOffset and merges it into that
 * panel. It drops the result if the panel was replaced while the request was running. panelSource
 * must be assigned before any fetch and before getShowAllPath.
 */
package se.tv4.tv4play.ui.mobile.showall

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class ShowAllViewModel(
    private val panelApi: PanelApi
) : ViewModel() {

    /**
     * Starts with no panel and a loading request.
     */
    private val state = MutableLiveState(UiState.INITIAL)
    /**
     * Tracks only fetchPanel jobs, so calling fetchPanel does not cancel page loads already in
     * flight.
     */
    internal var fetchJob: Job? = null

    lateinit var panelSource: PagePanelSource

    val liveState: LiveData<UiState> = state.liveData

    fun getShowAllPath(): String {
        // For example, a tracking name "/start/" or "/start" both become "/start/show-all".
        return "${panelSource.pageTrackingName.removeSuffix("/")}/show-all"
    }

    fun fetchPanel() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Keeps any panel already shown while the new request is loading.
            state.value = state.value.copy(
                request = RequestState.Loading()
            )
            try {
                (panelApi.fetchPaginatedPanel(panelId = panelSource.panelId, offset = 0, limit = PAGE_SIZE) as PaginatedPanel).also { panel ->
                    state.value = UiState(
                        panel = panel,
                        request = RequestState.Success(panel)
                    )
                }
            } catch (e: RemoteApiException) {
                // Keeps the previous panel on failure. Only RemoteApiException is caught here.
                state.value = state.value.copy(
                    request = RequestState.Failure("Failed to fetch panel", e)
                )
            }
        }.apply {
            // Normal completion and caught failures leave the state as they set it.
            invokeOnCompletion { cause ->
                when (cause) {
                    // A cancelled fetch leaves the request in the loading state.
                    is CancellationException -> state.value = state.value.copy(request = RequestState.Loading())
                    else -> Unit
                }
            }
        }
    }

    fun fetchMorePanelItems() {
        viewModelScope.launch {
            // This snapshot supplies the next offset and is also the reference for the identity
            // check below.
            val currentPanel = state.value.panel
            if (currentPanel == null) {
                Timber.e("Could not fetch more panel items for undefined panel")
                return@launch
            }
            // For example, after a first page of 16 items the request uses the nextOffset from
            // that page's pagination. The `!==` check discards the merge if fetchPanel has put in
            // a new panel in the meantime.
            try {
                (panelApi.fetchPaginatedPanel(
                    panelId = panelSource.panelId,
                    offset = currentPanel.content.pagination.nextOffset,
                    limit = PAGE_SIZE
                ) as PaginatedPanel).mergeWith(currentPanel)
                    .also { panel ->
                        if (state.value.panel !== currentPanel) return@launch
                        state.value = UiState(
                            panel = panel,
                            request = RequestState.Success(panel),
                        )
                    }
            } catch (e: RemoteApiException) {
                // The error is only logged and the state is left unchanged, so the grid keeps the
                // items it already has.
                Timber.e(e, "Failed to fetch paginated panel")
            }
        }
    }

    /**
     * The panel holds the last loaded data, and the request holds the state of the latest request.
     */
    data class UiState(
        val panel: PaginatedPanel?,
        val request: RequestState<PaginatedPanel>,
    ) {
        companion object {
            val INITIAL: UiState = UiState(panel = null, request = RequestState.Loading())
        }
    }

    companion object {
        /**
         * Upper limit on the items asked for in each request.
         */
        private const val PAGE_SIZE = 16
    }
}
