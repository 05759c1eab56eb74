/*
 * Replays dialogButton on the stored ComposableDialogs with title, backgroundColor and click
 * handler, ignoring invoke's second argument and forcing bit 0 of changed so it re-runs.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TitledButtonLambda(
    val dialogs: ComposableDialogs,
    val title: String,
    val backgroundColor: Long,
    val onClick: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {

        dialogs.dialogButton(title, backgroundColor, onClick, composer, updateChangedFlags(changed or 1))

    }
}
