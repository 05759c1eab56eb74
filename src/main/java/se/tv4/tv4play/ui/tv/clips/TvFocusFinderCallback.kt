/*
 * Focus search callbacks for four TV fragments, chosen by kind: 0 ClipsFragment, 1
 * HubMenuFragment, 2 MyListFragment, and any other kind TvNextClipFragment. p1 is the focused
 * view, p2 the direction as an Int, and p3 the proposed next view; p5 is read as a Boolean flag by
 * kinds 1 and 2. A branch returns a view to steer focus, or returns the current view to hold focus
 * while a posted task or a hub event moves it elsewhere.
 */
package se.tv4.tv4play.ui.tv.clips

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import se.tv4.tv4play.ui.tv.menu.HubMenuFragment
import se.tv4.tv4play.ui.tv.mylist.MyListFragment
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.player.endscreen.TvNextClipFragment
import se.tv4.tv4playtab.R

/** Focus search callbacks of the TV fragments; kind selects the fragment that owns the callback. */
class TvFocusFinderCallback(
    val kind: Int,
    val fragment: Fragment,
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        // p1 is read as a nullable View in every branch and is the view returned when focus is
        // held.
        val view = p1 as View?
        return when (kind) {
            0 -> {
                val direction = p2 as Int
                val nextFocus = p3 as View?
                fragment as ClipsFragment
                when {
                    // Left onto a clip title hands focus to the hub menu; returning the current
                    // view keeps focus in place until the posted task runs.
                    direction == View.FOCUS_LEFT && nextFocus?.id == R.id.tv_clip_title -> {
                        fragment.binding!!.root.post(ClipsFragmentTask(fragment, 2))
                        view
                    }
                    // Down from any view here posts the task that focuses the first clip panel.
                    direction == View.FOCUS_DOWN -> {
                        fragment.binding!!.root.post(ClipsFragmentTask(fragment, 3))
                        view
                    }
                    else -> null
                }
            }
            1 -> {
                val direction = p2 as Int
                val nextFocus = p3 as View?
                fragment as HubMenuFragment
                // When p5 is true, down goes to the bottom item if it is visible and otherwise to
                // the account container. Other directions are forwarded to the hub view model with
                // the key code converted, and focus is held.
                if (p5 as Boolean) {
                    if (direction == View.FOCUS_DOWN) {
                        fragment.binding!!.bottomItem!!
                            .takeIf { it.isVisible }
                            ?: fragment.binding!!.myAccountContainer
                    } else {
                        fragment.tvHubViewModel.postFocusSearchEvent(
                            TvHubViewModel.FocusSearchEvent(
                                fragment.tag ?: "hub_menu_fragment",
                                FocusSearchDirection.fromFocusSearchKeyCode(direction)
                            )
                        )
                        view
                    }
                } else {
                    // When p5 is false, only a proposed view with id hub_menu_items is accepted;
                    // any other proposal returns null.
                    if (nextFocus?.id == R.id.hub_menu_items) {
                        nextFocus
                    } else
                        null
                }
            }
            2 -> {
                val direction = p2 as Int
                val disabledFocus = p5 as Boolean
                fragment as MyListFragment
                // A left move while p5 is true is handed to the hub view model instead of moving
                // inside the list.
                if (disabledFocus && direction == View.FOCUS_LEFT) {
                    fragment.tvHubViewModel.postFocusSearchEvent(
                        TvHubViewModel.FocusSearchEvent(
                            fragment.tag ?: "NO TAG PROVIDED",
                            FocusSearchDirection.fromFocusSearchKeyCode(direction)
                        )
                    )
                    view
                } else if (direction == View.FOCUS_UP &&
                    (view?.id == R.id.programs_tab || view?.id == R.id.clips_tab ||
                            !fragment.userStore.user.isLoggedIn())
                ) {
                    // Up from the tab row at the top of the list, or for any guest user, goes to
                    // the header when it exists.
                    fragment.binding?.header ?: view
                } else if (disabledFocus) {
                    // While p5 is true, the remaining directions hold focus on the current view.
                    view
                } else {
                    null
                }
            }
            else -> {
                val nextFocus = p3 as View?
                val countDownViewModel = (fragment as TvNextClipFragment).countDownViewModel
                // Any focus search cancels the countdown, and the proposed view is returned
                // unchanged.
                countDownViewModel.cancelCountDown()
                nextFocus
            }
        }
    }
}
