package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View
import androidx.fragment.app.Fragment
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4playtab.R

/**
 * Shared by the mobile and TV survey option lists; selector 0 expects the mobile
 * SurveyOptionListFragment (the cast throws if the fragment does not match), any other value the
 * TV one.
 */
class FocusSearchInterceptor(
    val fragment: Fragment,
    val option: SurveyPollOption?,
    val selector: Int,
) : (View?, Int, View?, Boolean, Boolean) -> View? {
    // Left moves focus to the back button; right, and down while nothing is selected, keep focus on the current view.
    override fun invoke(
        view: View?,
        direction: Int,
        nextFocus: View?,
        noChangeFocus: Boolean,
        shouldIntercept: Boolean,
    ): View? {
        when (selector) {
            0 -> {
                val receiver = fragment as SurveyOptionListFragment
                if (shouldIntercept) {
                    if (direction == View.FOCUS_LEFT) {
                        return receiver.requireView().findViewById(R.id.back_button)
                    }
                    // && binds tighter than ||, so right is always held, but down only while no
                    // option is selected.
                    if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN && option == null) {
                        return view
                    }
                }
            }

            else -> {
                val receiver = fragment
                if (shouldIntercept) {
                    if (direction == View.FOCUS_LEFT) {
                        return receiver.requireView().findViewById(R.id.back_button)
                    }
                    if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN && option == null) {
                        return view
                    }
                }
            }
        }

        // Null lets the normal focus search run, which is also the result whenever shouldIntercept
        // is false.
        return null
    }
}
