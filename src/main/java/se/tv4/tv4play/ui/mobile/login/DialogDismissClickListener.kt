package se.tv4.tv4play.ui.mobile.login

import android.content.DialogInterface

class DialogDismissClickListener(
    val kind: Int
) : DialogInterface.OnClickListener {
    // Unused no-op handler.
    private fun doNothing(di: DialogInterface, i: Int) {}

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // Dismiss the dialog.
            0 -> di.dismiss()
            1 -> {
                di.dismiss()
            }
        }
    }
}
