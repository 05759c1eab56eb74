/*
 * Runnables that ClipsFragment posts to its root view, so that focus moves after the current focus
 * search has returned. Kinds 0 and 2 post a left focus search event to the hub view model, 1
 * focuses the selected page filter, and any other kind focuses the first clip panel.
 */
package se.tv4.tv4play.ui.tv.clips

import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/** Runnables posted by ClipsFragment, selected by kind. */
class ClipsFragmentTask(
    val fragment: ClipsFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.tvHubViewModel.postFocusSearchEvent(TvHubViewModel.FocusSearchEvent(fragment.tag ?: "NO TAG PROVIDED", FocusSearchDirection.LEFT))
            }
            1 -> {
                fragment.focusPageFilter(fragment.getPagesAdapter().selectedPosition)
            }
            2 -> {
                fragment.tvHubViewModel.postFocusSearchEvent(TvHubViewModel.FocusSearchEvent(fragment.tag ?: "NO TAG PROVIDED", FocusSearchDirection.LEFT))
            }
            else -> {
                fragment.focusClipPanel(0)
            }
        }
    }
}
