package se.tv4.tv4play.ui.tv.myaccount

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.options.BaseOptionFragment

/**
 * Handles the option results that reach the my account screen from its menu; requestType 1 takes
 * the base option result, any other type drops the result.
 */
class MyAccountLBResultListener(val fragment: MyAccountLBFragment, val requestType: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestType == REQUEST_TYPE_BASE_OPTION && requestKey == "REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT") {
            when (result.get("BUNDLE_KEY_BASE_OPTION_FRAGMENT_RESULT") as BaseOptionFragment.Companion.BaseOptionEvent) {
                // Left hands focus back to the hub menu, the same event the account tabs post.
                BaseOptionFragment.Companion.BaseOptionEvent.NavigateLeft -> fragment.tvHubViewModel.postFocusSearchEvent(
                    TvHubViewModel.FocusSearchEvent(source = "TAG_MY_ACCOUNT", direction = FocusSearchDirection.LEFT),
                )
                BaseOptionFragment.Companion.BaseOptionEvent.NavigateUp -> fragment.restoreFocus()
            }
        }
    }

    companion object {
        private const val REQUEST_TYPE_BASE_OPTION = 1
    }
}
