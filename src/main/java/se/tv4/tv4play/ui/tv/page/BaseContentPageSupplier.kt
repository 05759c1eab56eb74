/*
 * Sends zero-argument callbacks from BaseContentPageFragment by caseIndex: fetching more panels,
 * reading the page id or page type from the fragment arguments, refetching the page, showing the
 * upsell dialog, or clearing the background image. Branches that only act return Unit. Case 3 is
 * the retry action used by the handler's error dialog.
 */
package se.tv4.tv4play.ui.tv.page

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment

// Zero-argument callbacks of BaseContentPageFragment, selected by caseIndex.
class BaseContentPageSupplier(private val fragment: BaseContentPageFragment, private val caseIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (this.caseIndex) {
            0 -> {
                val model = fragment.contentPageViewModel
                val fetchJob = model.fetchJob
                // Only start a new fetch when no fetch is running
                if (fetchJob == null || fetchJob.isCompleted) {
                    val job = model.viewModelScope.launch { model.fetchMorePanels() }
                    model.fetchJob = job
                    job.invokeOnCompletion(ViewModelResetHandler(model, 3))
                }
                return Unit
            }
            1 -> {
                val arguments = fragment.arguments
                val pageId = arguments?.getString("PAGE_ID")
                // Missing arguments or a missing key give an empty string.
                return pageId ?: ""
            }
            2 -> {
                val arguments = fragment.arguments
                val pageTypeName = arguments?.getString("PAGE_TYPE")
                // valueOf throws IllegalArgumentException when the stored name matches no PageType
                // constant, including when the key is absent.
                return PageType.valueOf(pageTypeName ?: "")
            }
            3 -> {
                fragment.contentPageViewModel.fetchPage(true)
                return Unit
            }
            4 -> {
                UpsellDialogFragment.newInstance(null).show(fragment.parentFragmentManager, "UpsellDialogFragment")
                return Unit
            }
            else -> {
                fragment.updateBackgroundVisibility(false)
                fragment.binding!!.backgroundImage.setImageDrawable(null)
                return Unit
            }
        }
    }
}
