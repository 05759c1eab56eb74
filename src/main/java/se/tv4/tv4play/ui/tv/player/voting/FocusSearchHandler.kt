/*
 * Decides the next focused view for the polls list (kind 0) and the contestants list (any other
 * kind), using the same rules for both.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import androidx.fragment.app.Fragment
import se.tv4.tv4playtab.R

class FocusSearchHandler(private val kind: Int, private val fragment: Fragment) : (View?, Int, View?, Boolean, Boolean) -> View? {
    override fun invoke(currentFocused: View?, direction: Int, nextFocus: View?, noChangeFocus: Boolean, disabledFocus: Boolean): View? {
        when (kind) {
            0 -> {
                val pollsFragment = fragment as PollsFragment
                return when {
                    // Inside this list, null is returned and the default focus search is used.
                    !disabledFocus -> null
                    // These rules apply only when disabledFocus is set. Left jumps out to the
                    // activity's player_container, right or down returns the current view so focus
                    // stays put, and any other direction, such as FOCUS_UP, gives null.
                    direction == View.FOCUS_LEFT -> pollsFragment.requireActivity().findViewById<View>(R.id.player_container)
                    direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN -> currentFocused
                    else -> null
                }
            }
            else -> {
                val contestantsFragment = fragment as VoteContestantsFragment
                return when {
                    !disabledFocus -> null
                    // This branch repeats the polls rules. Both branches need the fragment
                    // attached to an activity, since requireActivity throws otherwise.
                    direction == View.FOCUS_LEFT -> contestantsFragment.requireActivity().findViewById<View>(R.id.player_container)
                    direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN -> currentFocused
                    else -> null
                }
            }
        }
    }
}
