/*
 * Forwards dialog clicks to a delegate that can be dropped: wrap sets the delegate, and
 * clearOnDetach registers a listener that clears it when the dialog's window detaches.
 */
package se.tv4.tv4play.ui.mobile.dialogs

import android.app.Dialog
import android.content.DialogInterface

import se.tv4.tv4play.ui.mobile.login.DialogDismissClickListener

class DetachableClickListener : DialogInterface.OnClickListener {

    var listener: DialogDismissClickListener? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clicks after the delegate is cleared are ignored.
        listener?.onClick(dialog, which)
    }

    fun clearOnDetach(dialog: Dialog) {
        // Registers nothing if the dialog has no window or decor view yet, so the delegate then
        // stays set.
        dialog.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(DetachableClickListenerClearOnDetach(this))
    }

    companion object {
        fun wrap(listener: DialogDismissClickListener) = DetachableClickListener().also { it.listener = listener }
    }
}
