package se.tv4.tv4play.ui.common.dialogs

import android.content.DialogInterface

/**
 * value1 must be a () -> Unit.
 */
class ButtonClickListener(val value1: Any?, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, positiveButton: Int) {
        when (kind) {
            // Kinds 0 and 1 set ErrorDialog.isDialogShowing to true before running the callback;
            // kinds 2 to 4 leave the flag alone.
            0 -> { ErrorDialog.isDialogShowing = true; (value1 as () -> Unit)() }
            1 -> { ErrorDialog.isDialogShowing = true; (value1 as () -> Unit)() }
            2 -> (value1 as () -> Unit)()
            3 -> (value1 as () -> Unit)()
            4 -> (value1 as () -> Unit)()
            else -> (value1 as () -> Unit)()
        }
    }
}
