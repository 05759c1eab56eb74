package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View
import se.tv4.tv4playtab.R

class PollsFocusSearchHandler(private val fragment: PollsFragment) :
    (View?, Int, View?, Boolean, Boolean) -> View? {
    override fun invoke(
        currentFocused: View?, direction: Int, nextFocus: View?, noChangeFocus: Boolean, disabledFocus: Boolean
    ): View? {
        // Only redirects when focus would leave the list; returning null leaves the default focus
        // search in charge.
        return if (disabledFocus) {
            when (direction) {
                // Moving left jumps to the detail pane in the activity, outside this fragment's
                // views.
                View.FOCUS_LEFT -> fragment.requireActivity().findViewById(R.id.player_voting_detail)
                // Right and down keep focus on the current view, so it cannot leave the list in
                // those directions.
                View.FOCUS_RIGHT -> currentFocused
                View.FOCUS_DOWN -> currentFocused

                else -> null
            }
        } else {
            null
        }
    }
}
