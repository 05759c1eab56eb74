/*
 * Shows the download bottom sheet for one offline playable and binds its three callbacks to the
 * fragment, two of them also to the asset.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

internal class CdpFragmentOpenDownloadButtonSheet(
    private val offlineItem: OfflineItem.OfflinePlayable,
    private val fragment: CdpFragment,
    private val asset: PlayableAsset,
) {

    @Composable
    operator fun invoke() {
        // The plain download action carries only the fragment and action code 4; it has no asset.
        var onDownloadAction = CdpFragmentAction(
            cdpFragment = fragment,
            action = 4
        )
        // The two start actions share the same fragment and asset and differ only in download
        // variant: 2 for the ReMaze callback and 3 for the MPEG-DASH callback.
        ComposableDialogs.downloadBottomSheet(
            offlineItem = offlineItem,
            onDownloadAction = onDownloadAction,
            onStartReMazeDownloadAction = CdpDownloadAction(
                cdpFragment = fragment,
                asset = asset,
                downloadVariant = 2
            ),
            onStartMpegDashDownloadAction = CdpDownloadAction(
                cdpFragment = fragment,
                asset = asset,
                downloadVariant = 3
            ),
        )
    }
}
