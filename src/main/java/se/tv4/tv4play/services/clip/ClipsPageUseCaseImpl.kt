/*
 * Loads a clips page into one shared live request state and then extends it with further panels or
 * further clips of a panel. loadClips, loadPanel and loadProgramClips each cancel the running page
 * job, set Loading and replace the whole state. loadMorePanels and loadMoreClips instead read the
 * current Success page, fetch the next offset and publish a merged page. Neither of these two does
 * anything until a Success state exists.
 */
package se.tv4.tv4play.services.clip

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.PageContent
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.page.PageWithPanelsImpl
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.loadmore.util.isNearEnd
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class ClipsPageUseCaseImpl(
    private val pageApi: PageApi,
    private val panelApi: PanelApi,
    private val cdpApi: CdpApi,
    private val scope: CoroutineScope
) : ClipsPageUseCase {

    /**
     * Job of the latest load that replaces or extends the whole page; loadMorePanels uses it to
     * avoid overlapping a page load.
     */
    internal var currentJob: Job? = null
    private val state: MutableLiveState<RequestState<PageWithPanels>> = MutableLiveState(RequestState.Loading())
    /**
     * Clip paging jobs keyed by panel id, so different panels can page at the same time.
     */
    private val panelJobs: MutableMap<String, Job> = mutableMapOf()

    override fun getClipsState(): MutableLiveState<RequestState<PageWithPanels>> = state

    override fun loadClips(pageId: String) {
        // Cancels the earlier page load so it does not race this one for the shared state.
        currentJob?.cancel()
        scope.launch {
            try {
                state.value = RequestState.Loading()
                // Offset 0 requests the first batch of panels for the slug.
                val page = pageApi.fetchPageBySlug(pageId, 0)
                state.value = RequestState.Success(page)
            } catch (apiException: RemoteApiException) {
                state.value = RequestState.Failure(apiException.message, apiException.cause)
            }
        }.also { job ->
            currentJob = job
            job.invokeOnCompletion {
                // The identity check stops a cancelled older job, finishing late, from clearing
                // the reference to a newer job.
                if (currentJob === job) currentJob = null
            }
        }
    }

    override fun loadPanel(panelId: String, title: String) {
        currentJob?.cancel()
        scope.launch {
            try {
                state.value = RequestState.Loading()
                val loadedPanel = panelApi.fetchPaginatedPanel(panelId, offset = 0, limit = CLIP_PAGE_SIZE)
                // Wraps the single fetched panel in a clip page with an empty id and empty
                // pagination, so paging code can find it like any fetched page.
                val page = PageWithPanelsImpl(
                    id = "",
                    type = PageType.CLIP_PAGE,
                    title = title,
                    images = null,
                    content = PageContent(
                        panels = listOf(loadedPanel),
                        pagination = Pagination.EMPTY
                    )
                )
                state.value = RequestState.Success(page)
            } catch (apiException: RemoteApiException) {
                state.value = RequestState.Failure(apiException.message, apiException.cause)
            }
        }.also { job ->
            currentJob = job
            job.invokeOnCompletion {
                if (currentJob === job) currentJob = null
            }
        }
    }

    override fun loadMoreClips(panelId: String) {
        val panelJob = panelJobs[panelId]
        // Skips while a fetch for this panel is still running, so repeated scroll triggers do not
        // request the same offset twice.
        if (panelJob != null && panelJob.isActive) {
            return
        }

        panelJobs[panelId] = scope.launch {
            // Returns quietly if the state is not Success or the matching panel is not a
            // ClipsPanel.
            val panel = findPanel(panelId) ?: return@launch
            val pagination = panel.content?.pagination ?: return@launch

            if (!pagination.hasMore) {
                return@launch
            }

            try {
                val loadedPanel = panelApi.fetchPaginatedPanel(
                    panelId = panelId,
                    offset = pagination.nextOffset,
                    limit = CLIP_PAGE_SIZE
                )

                // Page and panel are read again after the fetch because the state may have changed
                // while it was suspended.
                val page = getPageWithPanels()
                val updatedPanel = findPanel(panelId)

                when {
                    loadedPanel !is ClipsPanel -> {
                        Timber.w("Could not fetch more clips for non clip panel")
                    }
                    page != null && updatedPanel != null -> {
                        // Merges with the current panel rather than the one read before the fetch,
                        // so changes made in between are kept.
                        val mergedPanel = loadedPanel.mergeWith(updatedPanel)
                        val newPage = page.replacePanel(mergedPanel)
                        state.value = RequestState.Success(newPage)
                    }
                    else -> {
                        Timber.w("Could not fetch more clips for undefined page panel")
                    }
                }
            } catch (apiException: RemoteApiException) {
                // Failure is only logged; the clips already shown stay in the state.
                Timber.e(apiException, "Failed to fetch more clips")
            }
        }
        // Drops the entry when the job ends, so the next call for this panel can start a new
        // fetch.
        panelJobs[panelId]?.invokeOnCompletion {
            panelJobs.remove(panelId)
        }
    }

    override fun loadMorePanels(pageId: String) {
        // Does not cancel a running page load; it just waits for the next trigger.
        if (currentJob?.isActive == true) {
            return
        }

        scope.launch {
            val oldPage = getPageWithPanels() ?: return@launch

            try {
                // Asks for the panels after the old page's next offset and merges them with the
                // page already shown.
                val newPage = pageApi.fetchPageBySlug(pageId, oldPage.content.pagination.nextOffset)
                state.value = RequestState.Success(newPage.mergePage(oldPage))
            } catch (apiException: RemoteApiException) {
                // Unlike clip paging, a failure here replaces the shown page with Failure.
                state.value = RequestState.Failure(apiException.message, apiException.cause)
            }
        }.also { job ->
            currentJob = job
            job.invokeOnCompletion {
                if (currentJob === job) currentJob = null
            }
        }
    }

    // Loads more items of a clips panel once the visible position gets close to its end.
    override fun loadMoreClipsIfNearEnd(panelIndex: Int, lastVisible: Int) {
        val page = getPageWithPanels() ?: return
        val panel = page.content.panels.getOrNull(panelIndex) as? ClipsPanel ?: return
        val panelContent = panel.content
        if (!panelContent.pagination.hasMore) {
            return
        }

        // The threshold is CLIP_PAGE_SIZE / 2, which is 3 under integer division.
        if (isNearEnd(lastVisible, CLIP_PAGE_SIZE / 2, panelContent.items)) {
            loadMoreClips(panel.id)
        }
    }

    override fun loadProgramClips(assetId: String) {
        currentJob?.cancel()
        scope.launch {
            try {
                state.value = RequestState.Loading()
                // The program's title and panels become the clip page.
                val cdpContent = cdpApi.fetchCdpProgram(assetId, true)
                val page = PageWithPanelsImpl(
                    id = "",
                    type = PageType.CLIP_PAGE,
                    title = cdpContent.title,
                    images = null,
                    content = PageContent(
                        panels = cdpContent.cdpContent.panels,
                        pagination = Pagination.EMPTY
                    )
                )
                state.value = RequestState.Success(page)
            } catch (apiException: RemoteApiException) {
                state.value = RequestState.Failure(apiException.message, apiException.cause)
            }
        }.also { job ->
            currentJob = job
            job.invokeOnCompletion {
                if (currentJob === job) currentJob = null
            }
        }
    }

    private fun findPanel(panelId: String): ClipsPanel? {
        // Returns null when there is no Success page, no panel with that id, or the first match is
        // not a ClipsPanel.
        return getPageWithPanels()?.content?.panels?.firstOrNull { it.id == panelId } as? ClipsPanel
    }

    private fun getPageWithPanels(): PageWithPanels? {
        // Null while Loading or after a Failure.
        return (state.value as? RequestState.Success)?.data
    }

    companion object {
        /**
         * Used as the limit of every panel fetch and halved for the near-end threshold.
         */
        private const val CLIP_PAGE_SIZE = 6
    }
}
