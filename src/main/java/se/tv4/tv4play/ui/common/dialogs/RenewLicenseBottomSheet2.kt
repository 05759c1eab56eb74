/*
 * Fills a bottom sheet's column through offlineBottomSheetContent. The title and the tertiary
 * button text come from string resources, onRenew fills the primary click slot and onClose the
 * tertiary one, and the secondary and dismiss callbacks are null.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.mobile.cdp.CdpDownloadAction

internal class RenewLicenseBottomSheet2(
    val onRenew: CdpDownloadAction,
    val onClose: CdpDownloadAction
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so the sheet content can be skipped
        if ((changed and 0x51) == 16 && composer.skipping) {
            // 0x51 keeps bits 0, 4 and 6 and needs only bit 4 set: changed 16 can skip, while 17
            // has the force bit and always runs.
            composer.skipToGroupEnd()
        } else {
            // The scope argument is unused; the content is called on ComposableDialogs directly.
            ComposableDialogs.offlineBottomSheetContent(
                ComposableDialogs.OfflineBottomSheetMetaData(
                    title = StringResources_androidKt.a(R.string.dialog_refresh_error_title, composer),
                    primaryButtonTitle = "",
                    secondaryButtonTitle = "",
                    tertiaryButtonTitle = StringResources_androidKt.a(R.string.dialog_refresh_error_confirm_text, composer)
                ),
                onRenew,
                null,
                onClose,
                null,
                composer,
                196608,
                20
            )
        }
    }
}
