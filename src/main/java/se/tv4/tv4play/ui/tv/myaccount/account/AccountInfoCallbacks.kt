/*
 * Implements three callback interfaces in one class, and the owner's type and the mode decide
 * which behaviour runs. test hands its argument to the owner as a function and returns that
 * result. onFocusSearch keeps D-pad focus moving between the fragment's left and right buttons.
 * When focus leaves the panel upward or leftward, it posts an exit event as a fragment result, and
 * a parent can react to that. onFragmentResult in mode 0 handles a successful login: it sets or
 * clears the tracking user id and may open the profiles screen; any other mode passes the base
 * option result up under the same key.
 */
package se.tv4.tv4play.ui.tv.myaccount.account

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.BrowseFrameLayout
import io.reactivex.functions.Predicate
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.UserId
import se.tv4.tv4play.ui.tv.login.fragments.options.LoginOptionsFragment
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity
import timber.log.Timber

/**
 * Shared callback object whose behaviour depends on how it is used; owner must be a
 * (Any?) -> Any? function for test and an AccountInfoFragment for the other callbacks, or the casts
 * throw.
 */
class AccountInfoCallbacks(val owner: Any?, val mode: Int) :
    FragmentResultListener,
    BrowseFrameLayout.OnFocusSearchListener,
    Predicate<Any> {

    /**
     * The owner's result is cast to Boolean, so a null or non-Boolean return throws instead of
     * yielding false.
     */
    override fun test(t: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (this.owner as (Any?) -> Any?).invoke(t) as Boolean
    }

    override fun onFocusSearch(focused: View, direction: Int): View {
        val fragment = this.owner as AccountInfoFragment
        Timber.d("MyAccountInfoFragment - focus search: %s", FocusSearchDirection.fromFocusSearchKeyCode(direction))
        val fromFocusSearchKeyCode = FocusSearchDirection.fromFocusSearchKeyCode(direction)
        when (fromFocusSearchKeyCode) {
            // UP and LEFT both leave the panel, with one exception: LEFT from the right button
            // moves to the left button. For example, LEFT on the left button posts
            // ExitMyAccountInfoPanel(LEFT) and then falls through to return the same view.
            FocusSearchDirection.UP, FocusSearchDirection.LEFT -> {
                // Moving left from the right button stays inside the panel
                if (fromFocusSearchKeyCode == FocusSearchDirection.LEFT && focused == fragment.binding!!.rightButton) {
                    return fragment.binding!!.leftButton
                }
                // The event carries the direction so the listener on this request key can choose
                // where focus goes next; this method itself keeps focus where it was.
                fragment.setFragmentResult(
                    "REQUEST_KEY_MY_ACCOUNT_INFO_FRAGMENT",
                    bundleOf(
                        "BUNDLE_KEY_MY_ACCOUNT_INFO_FRAGMENT" to
                            AccountInfoFragment.Companion.MyAccountInfoFragmentEvent.ExitMyAccountInfoPanel(fromFocusSearchKeyCode)
                    )
                )
            }
            // RIGHT from the left button moves to the right button; RIGHT from the right button
            // posts nothing and keeps focus in place.
            FocusSearchDirection.RIGHT -> {
                if (focused == fragment.binding!!.leftButton) {
                    return fragment.binding!!.rightButton
                }
            }
            else -> {}
        }
        // Returning the focused view keeps focus where it is; DOWN and any unmapped direction end
        // up here.
        return focused
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (this.mode) {
            0 -> {
                val accountInfoFragment = this.owner as AccountInfoFragment
                // The hash comparison is followed by an exact string comparison, so only this
                // exact key is handled and every other key is ignored.
                if (requestKey.hashCode() == -1598080641 && requestKey == "REQUEST_KEY_LOGIN_SUCCESS_RESULT") {
                    // A missing or differently typed bundle entry makes this cast throw.
                    val event = bundle.get("BUNDLE_KEY_LOGIN_RESULT") as LoginOptionsFragment.Companion.LoginOptionEvent
                    if (event is LoginOptionsFragment.Companion.LoginOptionEvent.Success) {
                        // Resolves the build config; the value itself is not used
                        accountInfoFragment.buildConfig.value as TV4BuildConfig
                        val user = (accountInfoFragment.userStore.value as UserStore).user
                        // With a session, tracking gets the user's id and the profiles screen
                        // opens; without one, the tracking id is cleared and no screen is opened.
                        if (user.hasSession()) {
                            (accountInfoFragment.trackingManager.value as TrackingManager).setUserId(UserId.SetUserId(user.userId.id))
                            val context = accountInfoFragment.requireContext()
                            accountInfoFragment.startActivity(ProfilesActivity.newIntent(context, false))
                        } else {
                            (accountInfoFragment.trackingManager.value as TrackingManager).setUserId(UserId.ClearUserId)
                        }
                    }
                }
            }
            else -> {
                val accountInfoFragment = this.owner as AccountInfoFragment
                // The bundle is re-sent unchanged from this fragment under the same key, so this
                // fragment's own parent receives the child's result.
                if (requestKey.hashCode() == 580487808 && requestKey == "REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT") {
                    accountInfoFragment.setFragmentResult("REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT", bundle)
                }
            }
        }
    }
}
