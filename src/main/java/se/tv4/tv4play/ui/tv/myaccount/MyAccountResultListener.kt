/*
 * Receives fragment results for an account menu and turns the exit events of its child panels into
 * navigation on the menu fragment. The request type passed at construction decides which request
 * key is accepted and which bundle entry is read; results under any other key are ignored. In each
 * panel, leaving to the left reopens the account menu and leaving upward restores focus, while
 * other directions do nothing.
 */
package se.tv4.tv4play.ui.tv.myaccount

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoFragment
import se.tv4.tv4play.ui.tv.myaccount.faq.FaqFragment
import se.tv4.tv4play.ui.tv.myaccount.terms.TermsFragment
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.options.BaseOptionFragment

/**
 * requestType 0, 1 and 2 select the base option, account info and terms panels; any other value is
 * handled as the FAQ panel.
 */
class MyAccountResultListener(val fragment: MyAccountMenuFragment, val requestType: Int): FragmentResultListener {
    private fun onSettingsMyAccountInfoFragmentEvent(event: AccountInfoFragment.Companion.MyAccountInfoFragmentEvent) {
        when (event) {
            is AccountInfoFragment.Companion.MyAccountInfoFragmentEvent.ExitMyAccountInfoPanel -> {
                // Only LEFT and UP react; every other direction is ignored.
                when(event.direction) {
                    FocusSearchDirection.LEFT -> fragment.openMyAccount()
                    FocusSearchDirection.UP -> fragment.restoreFocus()
                    else -> { }
                }
            }
        }
    }

    private fun onSettingsTermsFragmentEvent(event: TermsFragment.Companion.TermsFragmentEvent) {
        when (event) {
            is TermsFragment.Companion.TermsFragmentEvent.ExitTermsFragmentEvent -> {
                when (event.direction) {
                    FocusSearchDirection.LEFT -> fragment.openMyAccount()
                    FocusSearchDirection.UP -> fragment.restoreFocus()
                    else -> {}
                }
            }
        }
    }

    private fun onSettingsFaqFragmentEvent(event: FaqFragment.Companion.FaqFragmentEvent) {
        when (event) {
            is FaqFragment.Companion.FaqFragmentEvent.ExitFaqFragmentEvent -> {
                when (event.direction) {
                    FocusSearchDirection.LEFT -> fragment.openMyAccount()
                    FocusSearchDirection.UP -> fragment.restoreFocus()
                    else -> {}
                }
            }
        }
    }

    private fun onSettingsBaseOptionEvent(event: BaseOptionFragment.Companion.BaseOptionEvent) {
        // The option panel sends dedicated navigation events instead of an exit event that carries
        // a direction.
        when (event) {
            is BaseOptionFragment.Companion.BaseOptionEvent.NavigateLeft -> fragment.openMyAccount()
            is BaseOptionFragment.Companion.BaseOptionEvent.NavigateUp -> fragment.restoreFocus()
        }
    }

    private fun handleFragmentResult(result: Bundle, key: String) {
        // Each branch reacts only when the request key matches its panel, so one listener instance
        // handles a single panel's results.
        when (requestType) {
            REQUEST_TYPE_BASE_OPTION -> {
                if (key == "REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT") {
                    // If the bundle entry is missing or holds another type, the cast throws
                    // instead of skipping the result.
                    onSettingsBaseOptionEvent(result.get("BUNDLE_KEY_BASE_OPTION_FRAGMENT_RESULT") as BaseOptionFragment.Companion.BaseOptionEvent)
                }
            }

            REQUEST_TYPE_ACCOUNT_INFO -> {
                if (key == "REQUEST_KEY_MY_ACCOUNT_INFO_FRAGMENT") {
                    onSettingsMyAccountInfoFragmentEvent(result.get("BUNDLE_KEY_MY_ACCOUNT_INFO_FRAGMENT") as AccountInfoFragment.Companion.MyAccountInfoFragmentEvent)
                }
            }

            REQUEST_TYPE_TERMS -> {
                if (key == "REQUEST_KEY_TERMS_FRAGMENT") {
                    onSettingsTermsFragmentEvent(result.get("BUNDLE_KEY_TERMS_FRAGMENT") as TermsFragment.Companion.TermsFragmentEvent)
                }
            }

            else -> {
                if (key == "REQUEST_KEY_FAQ_FRAGMENT") {
                    onSettingsFaqFragmentEvent(result.get("BUNDLE_KEY_FAQ_FRAGMENT") as FaqFragment.Companion.FaqFragmentEvent)
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The framework passes the key first, and the handler takes the bundle first.
        handleFragmentResult(result, requestKey)
    }

    companion object {
        /**
         * These values are compared with requestType to choose a branch in handleFragmentResult.
         */
        private const val REQUEST_TYPE_BASE_OPTION = 0
        private const val REQUEST_TYPE_ACCOUNT_INFO = 1
        private const val REQUEST_TYPE_TERMS = 2
    }
}
