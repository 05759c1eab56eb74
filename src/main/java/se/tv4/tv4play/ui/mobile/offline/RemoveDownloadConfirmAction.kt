/*
 * Confirms a removal: it starts removeDownload on the given scope and then calls onCloseDialog
 * with true.
 */
package se.tv4.tv4play.ui.mobile.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable

class RemoveDownloadConfirmAction(
    val scope: CoroutineScope,
    val onCloseDialog: (Boolean) -> Unit,
    val fragment: MyDownloadsFragment,
    val offlinePlayable: OfflinePlayable
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            fragment.removeDownload(offlinePlayable)
        }
        // This runs at once, without waiting for the launched removal to finish.
        onCloseDialog(true)
    }
}
