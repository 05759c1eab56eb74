/*
 * Replays offlineBottomSheetContent on the stored ComposableDialogs with its metadata and four
 * optional click callbacks, any of which may be null.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OfflineBottomSheetRecompose(
    val dialogs: ComposableDialogs,
    val metaData: ComposableDialogs.OfflineBottomSheetMetaData,
    val onPrimaryClick: Function0<Unit>?,
    val onSecondaryClick: Function0<Unit>?,
    val onTertiaryClick: Function0<Unit>?,
    val onDismissClick: Function0<Unit>?,
    val changed: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 of changed is forced on so the content re-runs; default is forwarded unchanged,
        // and invoke's second argument is ignored.
        dialogs.offlineBottomSheetContent(
            metaData,
            onPrimaryClick,
            onSecondaryClick,
            onTertiaryClick,
            onDismissClick,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
