/*
 * Replays offlineErrorDialog on the stored ComposableDialogs with the context, the activity result
 * launcher, the retry, close and optional settings callbacks, and the two visibility switches.
 */
package se.tv4.tv4play.ui.common.dialogs

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OfflineDialogLambda(
    val dialogs: ComposableDialogs,
    val context: Context,
    val offlineLauncher: ActivityResultLauncher<Intent>,
    val onRetry: () -> Unit,
    val onClose: () -> Unit,
    val onOpenSettings: (() -> Unit)?,
    val showAction: Boolean,
    val showRetry: Boolean,
    val changed: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Ignores invoke's second argument; the saved changed flags get bit 0 set so the dialog
        // re-runs, while default is passed as captured.
        dialogs.offlineErrorDialog(
            context,
            offlineLauncher,
            onRetry,
            onClose,
            onOpenSettings,
            showAction,
            showRetry,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
