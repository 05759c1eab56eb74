/*
 * Loads the alphabetical program listing in pages of 48 and publishes it through one live state as
 * Loading, ShowPrograms or Error. fetchProgramsPage loads offset 0 and replaces currentPage. As
 * focus moves, fetchMoreProgramsIfApplicable counts how many grid items lie past the focused one;
 * when few remain, fetchMorePrograms requests the next offset, merges it into currentPage and
 * emits it with isFreshLoad false. Each kind of load is tracked by its own job.
 */
package se.tv4.tv4play.ui.tv.allprograms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class AllProgramsViewModel(private val pageApi: PageApi) : ViewModel() {
    private val mutableState = MutableLiveState<AllProgramsState>(AllProgramsState.Loading)
    /**
     * The public name exposes the same mutable object, whose value starts as Loading.
     */
    val state: MutableLiveState<AllProgramsState> = mutableState

    /**
     * This is null until the first page arrives, and while it is null no further pages are
     * requested.
     */
    var currentPage: PageWithPanels? = null

    private var fetchJob: Job? = null
    private var fetchMoreJob: Job? = null

    sealed class AllProgramsState {
        object Loading : AllProgramsState()
        /**
         * isFreshLoad is true only for the offset-0 load and false for each merged page.
         */
        data class ShowPrograms(val page: PageWithPanels, val isFreshLoad: Boolean) : AllProgramsState()
        data class Error(val throwable: RemoteApiException) : AllProgramsState()
    }

    /**
     * Suspends in the caller's scope rather than fetchJob, so fetchProgramsPage does not cancel
     * it. A failure keeps the pages shown; the next focus move near the end asks again.
     */
    suspend fun fetchMorePrograms(currentPage: PageWithPanels) {
        try {
            // The offset comes from the page being extended; when that page has no next offset,
            // the request falls back to 0.
            val nextPage = pageApi.fetchAlphabeticalProgramsPage(currentPage.content.pagination.nextPageOffset ?: 0, PAGE_SIZE)
            val merged = nextPage.mergePage(currentPage)
            this.currentPage = merged
            mutableState.value = AllProgramsState.ShowPrograms(merged, false)
        } catch (ise: RemoteApiException) {
            Timber.e(ise, "Failed to fetch more programs")
        }
    }

    /**
     * Loads the next page when fewer than 16 items follow the focused one, the page has more and
     * no such load is running.
     */
    fun fetchMoreProgramsIfApplicable(rowPosition: Int, itemPosition: Int) {
        val page = currentPage ?: return
        if (!page.content.pagination.hasMore || fetchMoreJob?.isActive == true) return
        val totalCount = page.content.panels.filterIsInstance<ProgramGridPanel>().sumOf { it.items.size }
        // Example with one grid of 48 items: focus on item 33 leaves 48 - 33 = 15, which is below
        // 16, so a load starts; item 32 leaves 16, so no load starts.
        if (totalCount - countItemsBefore(page, rowPosition, itemPosition) < LOAD_MORE_THRESHOLD) {
            fetchMoreJob = viewModelScope.launch { fetchMorePrograms(page) }
        }
    }

    fun fetchProgramsPage() {
        fetchJob?.cancel()
        val job = viewModelScope.launch {
            try {
                val initialPage = pageApi.fetchAlphabeticalProgramsPage(0, PAGE_SIZE)
                currentPage = initialPage
                mutableState.value = AllProgramsState.ShowPrograms(initialPage, true)
            } catch (ise: RemoteApiException) {
                mutableState.value = AllProgramsState.Error(ise)
            }
        }
        fetchJob = job
        // The handler clears fetchJob only if no newer call has replaced it, so a cancelled job
        // cannot wipe out the reference to its successor.
        job.invokeOnCompletion {
            if (fetchJob == job) {
                fetchJob = null
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 48
        private const val LOAD_MORE_THRESHOLD = 16

        /** Counts the grid items that come before the given item across all program grid panels. */
        fun countItemsBefore(page: PageWithPanels, panelIndex: Int, itemIndex: Int): Int {
            // Only ProgramGridPanel entries are kept, so panelIndex counts grids, not all panels.
            val panels = page.content.panels
                .filterIsInstance<ProgramGridPanel>()
            return panels.foldIndexed(0) { index, seed, panel ->
                when {
                    // A grid before panelIndex that is also the last grid adds its lastIndex, one
                    // less than its size. For grids of 10 and 10 with panelIndex 2, the result is
                    // 10 + 9 = 19 and itemIndex is not used.
                    index < panelIndex && index == panels.lastIndex -> seed + panel.items.lastIndex
                    index < panelIndex -> seed + panel.items.size
                    // For grids of 48 and 48 with panelIndex 1 and itemIndex 5, the result is 48 +
                    // 5 = 53; panels after panelIndex add nothing.
                    index == panelIndex -> seed + itemIndex
                    else -> seed
                }
            }
        }
    }
}
