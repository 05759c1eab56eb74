/*
 * Decides where focus goes when a focus search leaves the message banner. For down and left it
 * keeps focus on the current view and posts a focus search event, tagged with the fragment's tag,
 * so the hub view model can move focus instead; right and every other direction accept the
 * proposed next view.
 */
package se.tv4.tv4play.ui.tv.messages.banner

import android.view.View
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

class FocusInterceptHandler(
    private val fragment: TvMessageBannerFragment
) : (View?, Int, View?, Boolean) -> View? {

    override fun invoke(focused: View?, direction: Int, nextFocus: View?, isAtEdge: Boolean): View? {
        when (direction) {
            View.FOCUS_DOWN -> {
                fragment.viewModel.postFocusSearchEvent(
                    TvHubViewModel.FocusSearchEvent(fragment.tag ?: "NO TAG PROVIDED", FocusSearchDirection.DOWN)
                )
                return focused
            }
            View.FOCUS_LEFT -> {
                fragment.viewModel.postFocusSearchEvent(
                    TvHubViewModel.FocusSearchEvent(fragment.tag ?: "NO TAG PROVIDED", FocusSearchDirection.LEFT)
                )
                return focused
            }
            View.FOCUS_RIGHT -> return nextFocus
        }
        return nextFocus
    }
}
