/*
 * Turns a click into a fragment result from the landing fragment: it posts a login or a
 * continue-without-login action under one request key, for whichever listener is registered on
 * that key. The action type given at construction picks which action is posted.
 */
package se.tv4.tv4play.ui.tv.login.fragments.landing

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingFragment.Companion.LoginLandingFragmentAction

class LoginLandingClickListener(
    private val fragment: LoginLandingFragment,
    private val actionType: Int
): View.OnClickListener {

    // 0 reports a login request, any other value reports continuing without login
    override fun onClick(button: View) =
        when (actionType) {
            // Both branches share the request key and bundle key and differ only in the action
            // value.
            0 -> fragment.setFragmentResult(
                "REQUEST_KEY_LOGIN_LANDING_FRAGMENT",
                bundleOf(
                    Pair("BUNDLE_KEY_LOGIN_LANDING_ACTION", LoginLandingFragmentAction.ACTION_LOGIN)
                )
            )
            else -> fragment.setFragmentResult(
                "REQUEST_KEY_LOGIN_LANDING_FRAGMENT",
                bundleOf(
                    Pair(
                        "BUNDLE_KEY_LOGIN_LANDING_ACTION", LoginLandingFragmentAction.ACTION_CONTINUE_WITHOUT_LOGIN
                    )
                )
            )
        }
}
