/*
 * Loads the list of clip pages, keeps one page selected and asks ClipsPageUseCase to load the
 * clips for that page. The page list and selection live in pagesState. The use case's clips
 * request state is merged with them in combinedState, which the UI observes. fetchPages runs once
 * at construction and again when reloading without a selection. selectPage and reloadSelectedClips
 * only trigger a new clips load.
 */
package se.tv4.tv4play.ui.mobile.clips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.clip.ClipsPageUseCase
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class ClipsPageViewModel(private val pageApi: PageApi, internal val pageUseCase: ClipsPageUseCase) :
    ViewModel() {

  val pagesState = MutableLiveState(ClipsPagePagesState.EMPTY)
  val combinedState: LiveData<ClipsPageState>
  /**
   * Set to true by fetchPages and to false by selectPage and reloadSelectedClips, so each
   * published ClipsPageState records which path caused it.
   */
  internal var isNewPagesRequest = false
  /**
   * Holds only the current fetch, so fetchPages can cancel a running fetch before starting
   * another.
   */
  internal var fetchJob: Job? = null

  init {
    val pagesLiveData = pagesState.liveData
    val selectedPageLiveData = pageUseCase.getClipsState().liveData
    // Publishes a combined state once both sources have emitted a value.
    combinedState =
        CombinedState().apply {
          addSource(pagesLiveData) {
            latestPagesState = it
            // Both source handlers build the same state, so the newest pages state and newest
            // clips request are combined whichever one changes.
            val pagesState = latestPagesState ?: return@addSource
            val selectedPageState = latestRequestState ?: return@addSource
            publish(
                ClipsPageState(
                    pagesRequest = pagesState.pagesRequest,
                    isNewPagesRequest = isNewPagesRequest,
                    selectedPage = pagesState.selectedPage,
                    selectedPageRequest = selectedPageState))
          }
          addSource(selectedPageLiveData) {
            latestRequestState = it
            val pagesState = latestPagesState ?: return@addSource
            val selectedPageState = latestRequestState ?: return@addSource
            publish(
                ClipsPageState(
                    pagesRequest = pagesState.pagesRequest,
                    isNewPagesRequest = isNewPagesRequest,
                    selectedPage = pagesState.selectedPage,
                    selectedPageRequest = selectedPageState))
          }
        }

    fetchPages()
  }

  fun reloadSelectedClips() {
    // With no selected page there is no id to reload, so the whole page list is fetched again.
    val pageId = pagesState.value.selectedPage?.id
    if (pageId == null) {
      fetchPages()
    } else {
      isNewPagesRequest = false
      pageUseCase.loadClips(pageId)
    }
  }

  fun fetchPages() {
    // Cancelling the previous fetch stops an older response from overwriting the state of a newer
    // one.
    fetchJob?.cancel()
    fetchJob =
        viewModelScope
            .launch {
              try {
                isNewPagesRequest = true
                // Read before the reset below, because that reset clears the selection.
                val previousSelectedPage = pagesState.value.selectedPage
                pagesState.value =
                    ClipsPagePagesState.EMPTY.copy(pagesRequest = RequestState.Loading<List<Page>>())
                val pages = pageApi.fetchClipPages()

                // The page selected before stays selected while the new list still has it.
                val selectedPage = pages.firstOrNull { it.id == previousSelectedPage?.id } ?: pages.firstOrNull()
                // An empty page list leaves nothing to load clips for, so it is reported as a
                // failure.
                if (selectedPage == null) {
                  pagesState.value =
                      pagesState.value.copy(
                          pagesRequest =
                              RequestState.Failure<List<Page>>(
                                  message = "No page to select", cause = null))
                  return@launch
                }
                pagesState.value =
                    ClipsPagePagesState(
                        pagesRequest = RequestState.Success(pages), selectedPage = selectedPage)
                pageUseCase.loadClips(selectedPage.id)
              } catch (exception: RemoteApiException) {
                // The state was reset at the start of the fetch, so a failure leaves selectedPage
                // null and the next reloadSelectedClips fetches pages again.
                pagesState.value =
                    pagesState.value.copy(
                        pagesRequest =
                            RequestState.Failure<List<Page>>(
                                message = exception.message,
                                cause = exception.cause))
              }
            }
            .also { job -> job.invokeOnCompletion { if (fetchJob === job) fetchJob = null } }
  }

  fun selectPage(page: Page) {
    isNewPagesRequest = false
    // Only the selection changes; the page list and its request state are kept.
    pagesState.value = pagesState.value.copy(selectedPage = page)
    pageUseCase.loadClips(page.id)
  }

  data class ClipsPageState(
      val pagesRequest: RequestState<*>?,
      val isNewPagesRequest: Boolean,
      val selectedPage: Page?,
      val selectedPageRequest: RequestState<*>?
  )

  data class ClipsPagePagesState(
      val pagesRequest: RequestState<*>?,
      val selectedPage: Page?
  ) {
    companion object {
      @JvmStatic val EMPTY = ClipsPagePagesState(null, null)
    }
  }

  /**
   * Stores the last value from each source so that a new state is published only once both have
   * emitted.
   */
  class CombinedState : MediatorLiveData<ClipsPageState>() {
    var latestPagesState: ClipsPagePagesState? = null
    var latestRequestState: RequestState<*>? = null

    fun publish(state: ClipsPageState) {
      value = state
    }
  }
}
