/*
 * Handles the error dialog's buttons: kind 0 asks the view model to fetch the panel again and
 * dismisses the dialog, while any other kind dismisses it and finishes the hosting activity.
 */
package se.tv4.tv4play.ui.mobile.showall

import android.content.DialogInterface

class ShowAllDialogClickListener(private val fragment: ShowAllFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                fragment.viewModel.fetchPanel()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                fragment.requireActivity().finish()
            }
        }
    }
}
