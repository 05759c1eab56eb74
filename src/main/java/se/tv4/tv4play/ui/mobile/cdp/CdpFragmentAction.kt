/*
 * Runs one of several CdpFragment follow-ups, chosen by kind. These clear the dialog, blank the
 * compose view, reload launch parameters, or finish the host activity.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.content.Intent
import se.tv4.tv4play.ui.mobile.myaccount.settings.DownloadsSettingsActivity

// One class backs several fragment callbacks; kind picks which one runs.
class CdpFragmentAction(val fragment: CdpFragment, val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            // Opens the downloads settings screen first and then clears the dialog. requireContext
            // throws if the fragment is detached.
            0 -> {
                val fragment = fragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, DownloadsSettingsActivity::class.java))
                fragment.clearDialog()
            }

            // Kinds 1 to 3 only clear the dialog.
            1 -> {
                fragment.clearDialog()
            }

            2 -> {
                fragment.clearDialog()
            }

            3 -> {
                fragment.clearDialog()
            }

            4 -> {
                val fragment = fragment
                fragment.binding!!.composeView.setContent { }
            }

            // Kinds 5 and 6 cast the host activity to CdpActivity, so they require the fragment to
            // live inside one.
            5 -> {
                (fragment.requireActivity() as CdpActivity).loadLaunchParams()
            }

            6 -> {
                val activity = fragment.requireActivity()
                (activity as CdpActivity).finish()
            }

            else -> {
                // Any kind other than 0 to 6 acts like kind 4. binding!! throws once the view
                // binding is null.
                val binding = fragment.binding!!
                binding.composeView.setContent { }
            }
        }
    }
}
