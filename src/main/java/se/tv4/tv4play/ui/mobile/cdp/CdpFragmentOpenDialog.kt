/*
 * Resolves the dialog texts from string resources through the fragment and passes them, with the
 * confirm and cancel callbacks, to ComposableDialogs.popupDialog.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable

import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

internal class CdpFragmentOpenDialog(
    private val fragment: CdpFragment,
    private val titleResId: Int,
    private val messageResId: Int?,
    private val subtitleResId: Int?,
    private val confirmButtonResId: Int?,
    private val onConfirm: (() -> Unit),
    private val onCancel: (() -> Unit),
) {
    @Composable
    operator fun invoke() {
        var title = fragment.getString(titleResId)
        var message = messageResId?.let { fragment.getString(it) }
        // A missing subtitle becomes an empty string, while a missing message or confirm button
        // text stays null and is passed on as null.
        var subtitle = subtitleResId?.let { fragment.getString(it) } ?: ""
        var confirmButtonText = confirmButtonResId?.let { fragment.getString(it) }

        ComposableDialogs.popupDialog(
            title = title,
            subtitle = subtitle,
            message = message,
            onConfirmAction = onConfirm,
            confirmButtonText = confirmButtonText,
            onCancelAction = onCancel
        )
    }
}
