/*
 * Dialog button listener where kind 0 and kind 1 both dismiss the dialog and any other kind
 * ignores the click. The success dialog uses kind 0.
 */
package se.tv4.tv4play.ui.mobile.login

import android.content.DialogInterface

class DialogDismissClickListener(
    val kind: Int
) : DialogInterface.OnClickListener {
    // Unused no-op handler.
    private fun doNothing(dialog: DialogInterface, which: Int) {}

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Dismiss the dialog.
            0 -> dialog.dismiss()
            1 -> {
                dialog.dismiss()
            }
        }
    }
}
