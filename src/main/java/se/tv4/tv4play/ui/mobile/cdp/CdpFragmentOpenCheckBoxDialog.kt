package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable

import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

/**
 * Dialog content with a check box, opened from [CdpFragment]. The subtitle is a fixed string resource.
 */
internal class CdpFragmentOpenCheckBoxDialog(
    private val titleResId:Int?,
    private val messageResId:Int?,
    private val checkBoxState: CdpCallback,
    private val onConfirm : ((Boolean) -> Unit)
) {
    @Composable
    operator fun invoke() {
        // The subtitle resource id is fixed here; only the title and message vary per caller, and
        // either may be null.
        ComposableDialogs.popupCheckBoxDialogFromResources(
            title=titleResId,
            subtitle=2132083770,
            message=messageResId,
            checkBoxState=checkBoxState,
            onConfirmAction = onConfirm
        )
    }
}
