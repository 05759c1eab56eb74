/*
 * Runs an optional callback when the error dialog is dismissed, then clears the static flag and
 * dialog reference kept on ErrorDialog.
 */
package se.tv4.tv4play.ui.common.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function0<Unit> callback;

    public ErrorDialogDismissListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> onDismissed;
        // The callback runs only when isDialogShowing is already false at dismissal, and it is
        // skipped when it is null.
        if (!ErrorDialog.isDialogShowing && (onDismissed = this.callback) != null) {
            onDismissed.invoke();
        }
        // Both static fields are reset in every case, so after any dismissal no dialog is recorded
        // as showing.
        ErrorDialog.isDialogShowing = false;
        ErrorDialog.visibleDialog = null;
    }
}
