/*
 * Handles taps on the not-logged-in screen by launching the account web host activity through the
 * fragment's result launcher, with the constructor's variant picking which site entry point it
 * opens.
 */
package se.tv4.tv4play.ui.mobile.myaccount.login

import android.content.Intent
import android.view.View

import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel

class NotLoggedInClickListener(
    @JvmField val fragment: NotLoggedInFragment,
    @JvmField val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 takes the default path; any other value, such as 1 or -1, falls through to
        // registration.
        when (variant) {
            // Opens the account site at its default entry point
            0 -> fragment.resultLauncher.launch(
                AccountWebHostActivity.createIntent(fragment.requireContext()), null
            )

            // Opens the account site at the registration entry point
            else -> {
                // The intent is built by hand so the entry-point extra can be attached; null
                // passes no launch options.
                fragment.resultLauncher.launch(
                    Intent(fragment.requireContext(), AccountWebHostActivity::class.java).apply {
                        putExtra(
                            "se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT",
                            AccountWebHostViewModel.AccountSiteEntryPoint.REGISTER.value
                        )
                    }, null)
            }
        }
    }
}
