/*
 * Click callback for one downloaded playable: mode 0 resumes its download through the fragment's
 * view model, and any other mode opens CdpLauncher for its programId.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.MutableState

import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher

class DownloadItemAction(
    val fragment: MyDownloadsFragment,
    val offlinePlayable: OfflinePlayable,
    val bottomSheetContent: MutableState<OfflinePlayable?>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Each branch ends by nulling bottomSheetContent, so the sheet closes once the action has
        // been started.
        when (mode) {
            0 -> {
                fragment.viewModel.resumeDownload(offlinePlayable)
                bottomSheetContent.value = null
            }

            else -> {
                // requireContext throws if the fragment is no longer attached when the callback
                // runs.
                val context = fragment.requireContext()
                CdpLauncher.launch(context, offlinePlayable.programId)
                bottomSheetContent.value = null
            }
        }
    }
}
