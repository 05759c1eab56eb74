package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.domain.model.content.page.PagePanelSource

/**
 * Variant 0 takes an OfflinePlayable, variant 1 an OfflineProgram and any other variant a Boolean
 * for the children's-content filter. A mismatched item throws.
 */
class OfflineActivityClickHandler(
    val activity: OfflineActivity,
    val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (variant) {
            0 -> {
                val offlinePlayable = item as OfflineItem.OfflinePlayable
                // Only fully downloaded items can be played
                if (offlinePlayable.toOfflineState() == OfflineState.Completed) {
                    // Items not in the Completed state are ignored silently rather than reporting
                    // an error.
                    activity.playerLauncher.launchOffline(
                        activity,
                        offlinePlayable,
                        PagePanelSource.fromPageName("DownloadList")
                    )
                }
            }
            1 -> {
                val offlineProgram = item as OfflineItem.OfflineProgram
                activity.viewModel.selectProgram(offlineProgram)
            }
            else -> {
                val onlyChildContent = item as Boolean
                // The setting is written to the persisted store and the list is fetched again with
                // it, so it holds now and after restart.
                activity.viewModel.updateFetchParams(true, onlyChildContent)
                activity.offlineSettingsStore.showOnlyChildContent = onlyChildContent
            }
        }
    }
}
