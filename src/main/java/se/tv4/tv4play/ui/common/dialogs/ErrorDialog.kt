/*
 * Shows a single alert with a retry button, and adds a close button only when onClose is given. It
 * keeps a weak handle to the alert, so a second request made while it is on screen is dropped.
 */
package se.tv4.tv4play.ui.common.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.view.adaptForTv
import timber.log.Timber

object ErrorDialog {

    @JvmField
    var visibleDialog: WeakReference<AlertDialog>? = null
    @JvmField
    var isDialogShowing = false

    fun showErrorDialog(context: Context, onRetry: () -> Unit, onClose: (() -> Unit)? = null) {
        val message = context.getString(R.string.something_went_wrong)

        // Null when no dialog was shown or it was garbage-collected, and false once dismissed;
        // only true blocks a new dialog.
        val dialogIsShowing = visibleDialog?.get()?.isShowing
        if (dialogIsShowing == true) {
            Timber.w("Dialog is already visible")
            return
        }

        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.try_again, ButtonClickListener(onRetry, 0))
        onClose?.let { builder.setNegativeButton(R.string.okey, ButtonClickListener(it, 1)) }
        builder.setOnDismissListener(ErrorDialogDismissListener(onClose))
        val dialog = builder.create()

        dialog.show()
        visibleDialog = WeakReference(dialog)

        if (context.isTv()) {
            // Follows show because the dialog's buttons are only set up once it is shown.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).adaptForTv()
        }
    }

}
