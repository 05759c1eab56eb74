/*
 * Opens a logout confirmation dialog when its view is clicked, and the mode picks the variant.
 * Mode 0 shows a title-only dialog whose confirm button runs the mode 0 logout listener. Other
 * modes add a message with a smaller text size and confirm through the mode 1 listener. Both
 * variants put focus on the negative button, so cancel is the default choice on a remote.
 */
package se.tv4.tv4play.ui.tv.myaccount.account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import se.tv4.tv4play.ui.mobile.login.DialogDismissClickListener
import se.tv4.tv4playtab.R

class AccountInfoDialogClickListener(val fragment: AccountInfoFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val builder = AlertDialog.Builder(this.fragment.requireContext())
                builder.setTitle(R.string.logout_title)
                builder.setPositiveButton(R.string.logout_yes, AccountInfoLogoutClickListener(this.fragment, 0))
                builder.setNegativeButton(R.string.logout_no, DialogDismissClickListener(2))
                val alertDialog = builder.create()
                alertDialog.show()
                // The button is looked up after show, because an AlertDialog's buttons are only
                // set up once it is shown.
                val negativeButton = alertDialog.getButton(-2)
                negativeButton.requestFocus()
            }
            else -> {
                val builder = AlertDialog.Builder(this.fragment.requireContext())
                builder.setTitle(R.string.tv_overlay_logout_primary)
                builder.setMessage(R.string.tv_overlay_logout_secondary)
                builder.setPositiveButton(R.string.logout_yes, AccountInfoLogoutClickListener(this.fragment, 1))
                builder.setNegativeButton(R.string.logout_no, DialogDismissClickListener(2))
                val alertDialog = builder.create()
                alertDialog.show()
                // The message view is fetched after show; if it is missing, or the fragment has no
                // context, the default text size stays.
                val textView = alertDialog.findViewById<TextView>(android.R.id.message)
                if (textView != null) {
                    val context = this.fragment.context
                    if (context != null) {
                        val resources = context.resources
                        if (resources != null) {
                            textView.textSize = resources.getDimension(R.dimen.text_size_small60)
                        }
                    }
                }
                val negativeButton = alertDialog.getButton(-2)
                negativeButton.requestFocus()
            }
        }
    }
}
