package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import androidx.fragment.app.Fragment
import se.tv4.tv4playtab.R

/**
 * Focus-search override: kind 0 expects a PollsFragment and any other value a
 * VoteContestantsFragment.
 */
class FocusSearchHandler(private val kind: Int, private val fragment: Fragment) : (View?, Int, View?, Boolean, Boolean) -> View? {
    override fun invoke(currentFocused: View?, direction: Int, recyclerView: View?, state: Boolean, scrollEvent: Boolean): View? {
        when (kind) {
            0 -> {
                val self = fragment as PollsFragment
                return when {
                    // Outside scroll events null is returned and the default focus search is used.
                    !scrollEvent -> null
                    // Left leaves the list for the player container; right and down keep focus on
                    // the current view so it does not escape the list.
                    direction == View.FOCUS_LEFT -> self.requireActivity().findViewById<View>(R.id.player_container)
                    direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN -> currentFocused
                    else -> null
                }
            }
            else -> {
                val self = fragment as VoteContestantsFragment
                return when {
                    !scrollEvent -> null
                    direction == View.FOCUS_LEFT -> self.requireActivity().findViewById<View>(R.id.player_container)
                    direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN -> currentFocused
                    else -> null
                }
            }
        }
    }
}
