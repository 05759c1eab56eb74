/*
 * Turns each emitted list of offline items into CdpPageItem.OfflineMetaData and hands the whole
 * result to the view model's setOfflineMetaData. Only OfflinePlayable items are kept, so a list
 * without them sends an empty list.
 */
package se.tv4.tv4play.ui.mobile.cdp

import java.time.ZoneId

import kotlinx.coroutines.flow.FlowCollector

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

import timber.log.Timber

internal class CdpOfflineItemsCollector(private val fragment: CdpFragment) : FlowCollector<List<OfflineItem>> {
    override suspend fun emit(items: List<OfflineItem>) {
        Timber.d("offline - Update item status, ${items.size} items.")
        // isDrmContent is true only when drmValidTo, read in the device's default zone, lies after
        // the Unix epoch; a value at or before 1970-01-01T00:00Z gives false.
        fragment.cdpViewModel.setOfflineMetaData(
            items.filterIsInstance<OfflineItem.OfflinePlayable>()
                .map { offlineItem ->
                    CdpPageItem.OfflineMetaData(
                        assetId = offlineItem.assetId,
                        isDrmContent = offlineItem.drmValidTo.atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli() > 0,
                        drmValidTo = offlineItem.drmValidTo,
                        playableTo = offlineItem.playableTo,
                        offlineState = offlineItem.toOfflineState(),
                        percentDownload = offlineItem.percentDownload,
                    )
                }
        )
    }
}
