/*
 * Defines the actions a content page fragment hands out, each driving the fragment's view model or
 * binding. The fetch action picks a loader from the page type and launches it in the view model's
 * scope. It stores the job in fetchPageJob, so calling it again while that job runs does nothing.
 * Retry reloads with global state cleared, and the upsell action opens the upsell message with the
 * generic error text.
 */
package se.tv4.tv4play.ui.mobile.page

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentContentPageBinding
import timber.log.Timber

internal class ContentPageAction(
    private val fragment: ContentPageFragment
) : () -> Unit {
    override fun invoke() {
        when (fragment.contentPageViewModel.config.pageType) {
            PageType.REGULAR_PAGE, PageType.SPORTS_PAGE -> {
                // A new fetch starts only when no job is stored or the stored one has completed;
                // calls made while a fetch is running are ignored.
                if (fragment.contentPageViewModel.fetchPageJob == null || fragment.contentPageViewModel.fetchPageJob?.isCompleted == true) {
                    fragment.contentPageViewModel.fetchPageJob = fragment.contentPageViewModel.viewModelScope.launch {
                        fragment.contentPageViewModel.runFetchMoreRegularPagePanels()
                    }

                    val job = fragment.contentPageViewModel.fetchPageJob
                    job?.invokeOnCompletion {
                        // Clears the field only if it still holds this same job, so a job stored
                        // after this one is not wiped by the older job's completion.
                        if (fragment.contentPageViewModel.fetchPageJob === job) fragment.contentPageViewModel.fetchPageJob = null
                    }
                }
            }

            PageType.STATIC_ALPHABETICAL -> {
                if (fragment.contentPageViewModel.fetchPageJob == null || fragment.contentPageViewModel.fetchPageJob?.isCompleted == true) {
                    fragment.contentPageViewModel.fetchPageJob = fragment.contentPageViewModel.viewModelScope.launch {
                        fragment.contentPageViewModel.runFetchMoreAlphabeticalPrograms()
                    }

                    val job = fragment.contentPageViewModel.fetchPageJob
                    job?.invokeOnCompletion {
                        if (fragment.contentPageViewModel.fetchPageJob === job) fragment.contentPageViewModel.fetchPageJob = null
                    }
                }
            }

            else -> {
                // Any other page type makes invoke throw, so the exception reaches whoever
                // triggered the action.
                throw UnsupportedOperationException("Unsupported page type ${fragment.contentPageViewModel.config.pageType}")
            }
        }
    }
}

internal class UpsellAction(
    private val fragment: ContentPageFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openUpsellMessage(fragment.getString(R.string.generic_error_message), null)
        Timber.d("TODO: Open upgrade package CTA")
    }
}

internal class RetryAction(
    private val fragment: ContentPageFragment
) : () -> Unit {
    override fun invoke() {
        fragment.contentPageViewModel.loadPage(clearGlobalState = true)
    }
}

internal class ClearErrorDialogAction(
    private val binding: FragmentContentPageBinding
) : () -> Unit {
    override fun invoke() {
        // Setting an empty composable removes the error UI but does not hide the view itself.
        binding.composeDialogView.setContent { }
    }
}
