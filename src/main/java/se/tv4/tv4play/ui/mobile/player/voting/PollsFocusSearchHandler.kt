package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View
import se.tv4.tv4playtab.R

class PollsFocusSearchHandler(private val fragment: PollsFragment) :
    (View?, Int, View?, Boolean, Boolean) -> View? {
    override fun invoke(
        view1: View?, direction: Int, view2: View?, isRemoved: Boolean, hasFocus: Boolean
    ): View? {
        // Only redirects while the list holds focus; returning null leaves the default focus
        // search in charge.
        return if (hasFocus) {
            when (direction) {
                // Moving left jumps to the detail pane in the activity, outside this fragment's
                // views.
                View.FOCUS_LEFT -> fragment.requireActivity().findViewById(R.id.player_voting_detail)
                // Right and down keep focus on the current view, so it cannot leave the list in
                // those directions.
                View.FOCUS_RIGHT -> view1
                View.FOCUS_DOWN -> view1

                else -> null
            }
        } else {
            null
        }
    }
}
