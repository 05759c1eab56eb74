/*
 * Loads the "categories" pages from PageApi in viewModelScope and publishes Loading, Success or
 * Failure through LiveData. A fetch starts on construction and again on every fetchPages call,
 * which cancels the previous job so only the latest result is published.
 */
package se.tv4.tv4play.ui.mobile.discover.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.util.RequestState

class DiscoverPagesViewModel(
    private val pageApi: PageApi
) : ViewModel() {

    /**
     * Refers to the running fetch, or null once it has completed.
     */
    internal var fetchJob: Job? = null
    var selectedPageId: Int? = null

    private val pagesState = MutableLiveData<RequestState<List<Page>>>()
    val pages: LiveData<RequestState<List<Page>>>
        get() = pagesState

    init {
        fetchPages()
    }

    fun fetchPages() {
        fetchJob?.cancel()

        // Loading is set synchronously before the coroutine starts, so observers show the spinner
        // first.
        pagesState.value = RequestState.Loading()
        // Reset on every fetch; nothing in this class reads it.
        selectedPageId = null

        fetchJob = viewModelScope.launch {
            try {
                val pagesResult = pageApi.fetchPages(COLLECTION_PAGE_SID)
                // An empty list is reported as a Failure, so Success always carries at least one
                // page.
                pagesState.value = if (pagesResult.isEmpty()) {
                    RequestState.Failure(message = "Pages result was empty", cause = null)
                } else {
                    RequestState.Success(pagesResult)
                }
            } catch (throwable: RemoteApiException) {
                pagesState.value = RequestState.Failure(
                    message = throwable.message,
                    cause = throwable.cause
                )
            }
        }.apply {
            invokeOnCompletion {
                // A cancelled older job can complete after a newer one has been assigned, and this
                // check keeps it from clearing the newer reference.
                if (fetchJob == this) {
                    fetchJob = null
                }
            }
        }
    }

    companion object {
        private const val COLLECTION_PAGE_SID = "categories"
    }
}
