/*
 * Calls the fragment's showPopupDialog again with the stored dialog data and close callback, in
 * the Composer-and-flags form Compose uses to rerun a composable.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

class MyDownloadsPopupDialog(
    val fragment: MyDownloadsFragment,
    val dialogData: ComposableDialogs.PopupDialogData,
    val onCloseDialog: Function1<Boolean, Unit>,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            // The incoming changedFlags are ignored, and the stored changed value with its lowest
            // bit set is passed on instead.
            0 -> fragment.showPopupDialog(dialogData, onCloseDialog, composer, updateChangedFlags(changed or 1))
            else -> fragment.showPopupDialog(dialogData, onCloseDialog, composer, updateChangedFlags(changed or 1))
        }
    }
}
