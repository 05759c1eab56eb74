/*
 * Replays a popupDialog call on the stored ComposableDialogs with its title, message, properties,
 * three button labels and four callbacks, ignoring invoke's second argument.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.window.DialogProperties

class DialogPropertiesLambda(
    val dialogs: ComposableDialogs,
    val title: String?,
    val message: String?,
    val properties: DialogProperties?,
    val topButtonValue: String?,
    val bottomButtonValue: String?,
    val neutralButton: String?,
    val onTopButtonClick: () -> Unit,
    val onBottomButtonClick: (() -> Unit)?,
    val onNeutralButton: (() -> Unit)?,
    val onDismissRequest: (() -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {

        // Only the first changed word gets bit 0 forced on, which keeps the call from skipping;
        // changed1 goes through updateChangedFlags without it, and default is forwarded as
        // captured.
        dialogs.popupDialog(
            title,
            message,
            properties,
            topButtonValue,
            bottomButtonValue,
            neutralButton,
            onTopButtonClick,
            onBottomButtonClick,
            onNeutralButton,
            onDismissRequest,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            default
        )
    }
}
