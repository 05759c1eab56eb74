/*
 * Restarts a bottomSheetButton call with the stored values, ignoring invoke's second argument and
 * setting the lowest changed bit so it re-runs rather than skips.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DialogButtonRecompose(
    val dialogs: ComposableDialogs,
    val text: Int,
    val buttonText: Int,
    val onClick: Function0<Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        dialogs.bottomSheetButton(text, buttonText, onClick, composer, updateChangedFlags(changed or 1))
    }
}
