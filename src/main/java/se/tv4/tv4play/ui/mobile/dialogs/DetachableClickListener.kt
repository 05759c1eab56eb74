package se.tv4.tv4play.ui.mobile.dialogs

import android.content.DialogInterface

import se.tv4.tv4play.ui.mobile.login.DialogDismissClickListener

/**
 * Forwards dialog clicks to a listener that can be cleared, so the dialog stops holding the real
 * listener once detached.
 */
class DetachableClickListener : DialogInterface.OnClickListener {

    var listener: DialogDismissClickListener? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.onClick(dialog, which)
    }

    companion object
}
