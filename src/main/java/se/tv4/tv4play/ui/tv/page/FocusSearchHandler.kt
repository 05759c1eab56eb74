/*
 * Decides where D-pad focus goes on a content page. Up and down first try to shift the carousel
 * panels, and when that succeeds focus moves to the binding's focus anchor. Otherwise up and left
 * post a FocusSearchEvent, tagged with the fragment's tag, to the TV hub view model, and focus
 * stays on the current view.
 */
package se.tv4.tv4play.ui.tv.page

import android.view.View
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

class FocusSearchHandler(
    private val fragment: ContentPageFragment,
) : Function4<View?, Int, View?, Boolean, View?> {

    // direction is one of View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT or FOCUS_DOWN
    override fun invoke(view: View?, direction: Int, suggestedNext: View?, isAtEdge: Boolean): View? {
        // A fragment without a tag still posts events, under a placeholder tag.
        val tag = fragment.tag ?: "NO TAG PROVIDED"
        return when (direction) {
            View.FOCUS_LEFT -> {
                val pageState = fragment.pageViewModel().pageStateLiveData.value
                // Left is reported unless the page state says it is loading; a missing state
                // counts as not loading.
                if (pageState == null || !pageState.isLoading) {
                    fragment.tvHubViewModel.value.postFocusSearchEvent(
                        TvHubViewModel.FocusSearchEvent(tag, FocusSearchDirection.LEFT),
                    )
                }
                view
            }
            View.FOCUS_UP -> {
                val carousel = fragment.carousel
                if (carousel != null && carousel.shiftPanels(false)) {
                    fragment.binding!!.focusAnchor
                } else {
                    fragment.tvHubViewModel.value.postFocusSearchEvent(
                        TvHubViewModel.FocusSearchEvent(tag, FocusSearchDirection.UP),
                    )
                    view
                }
            }
            View.FOCUS_RIGHT -> view
            View.FOCUS_DOWN -> {
                val carousel = fragment.carousel
                if (carousel != null && carousel.shiftPanels(true)) {
                    fragment.binding!!.focusAnchor
                } else {
                    view
                }
            }
            else -> null
        }
    }
}
