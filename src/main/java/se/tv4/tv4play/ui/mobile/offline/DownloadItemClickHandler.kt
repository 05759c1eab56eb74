/*
 * Handles clicks on MyDownloadsFragment's download list. Variant 0 reads the untyped item as a
 * playable and may start offline playback, and any other variant reads it as a program and selects
 * it in the view model.
 */
package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.domain.model.content.page.PagePanelSource

class DownloadItemClickHandler(
    val fragment: MyDownloadsFragment,
    val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (variant) {
            0 -> {
                // A null item, or one of another type, makes this cast throw.
                val offlinePlayable = item as OfflineItem.OfflinePlayable
                // Only fully downloaded items can be played
                if (offlinePlayable.toOfflineState() == OfflineState.Completed) {
                    val playerLauncher = fragment.playerLauncher
                    // requireContext throws if the fragment is not attached when the click
                    // arrives.
                    val context = fragment.requireContext()
                    playerLauncher.launchOffline(context, offlinePlayable, PagePanelSource.fromPageName("DownloadList"))
                }
            }
            else -> {
                val offlineProgram = item as OfflineItem.OfflineProgram
                fragment.viewModel.selectProgram(offlineProgram)
            }
        }
    }
}
