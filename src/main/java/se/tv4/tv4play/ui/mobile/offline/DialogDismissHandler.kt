/*
 * Clears the dialog state, and also the bottom-sheet state when passed true, so an instance can be
 * handed anywhere a (Boolean) -> Unit dismiss callback is expected.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.MutableState

import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable

// Every mode clears the states the same way
class DialogDismissHandler<T>(
    val bottomSheetContent: MutableState<OfflinePlayable?>,
    val dialogContent: MutableState<T?>,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(closeBottomSheet: Boolean) {
        if (closeBottomSheet) {
            bottomSheetContent.value = null
        }
        dialogContent.value = null
    }
}
