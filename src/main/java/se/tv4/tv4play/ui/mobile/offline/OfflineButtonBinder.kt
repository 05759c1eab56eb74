/*
 * Creates and refreshes download buttons for one offline playable. OfflineButtonBinder works as a
 * factory from a Context: it builds a DownloadButton, sets its sizes and background, and binds it.
 * OfflineButtonUpdater binds an existing button again. Both turn the playable into
 * CdpPageItem.OfflineMetaData through toMetaData and wrap the click handler in a
 * DownloadActionForwarder, the binder with 0 and the updater with 1.
 */
package se.tv4.tv4play.ui.mobile.offline

import android.content.Context

import java.time.ZoneId

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.ui.common.util.dpToPx
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadButton
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4playtab.R

class OfflineButtonBinder(
    private val offlinePlayable: OfflineItem.OfflinePlayable,
    private val clickHandler: (DownloadAction) -> Unit
) : (Context) -> DownloadButton {
    /**
     * Style fields are set first, then applyStyles and invalidate run, and bind comes last, so the
     * button is bound only after its styling is applied.
     */
    override fun invoke(context: Context): DownloadButton = DownloadButton(context).apply {
        trackThickness = dpToPx(context, 2)
        downloadPadding = 0
        iconMargin = dpToPx(context, 6)
        backgroundRes = R.drawable.bg_offline_download_button
        applyStyles()
        invalidate()
        bind(offlinePlayable.toMetaData(), DownloadActionForwarder(clickHandler, 0))
    }
}

// Rebinds an already created button with the current offline state.
class OfflineButtonUpdater(
    private val offlinePlayable: OfflineItem.OfflinePlayable,
    private val clickHandler: (DownloadAction) -> Unit
) : (DownloadButton) -> Unit {
    override fun invoke(view: DownloadButton) {
        view.bind(offlinePlayable.toMetaData(), DownloadActionForwarder(clickHandler, 1))
    }
}

private fun OfflineItem.OfflinePlayable.toMetaData(): CdpPageItem.OfflineMetaData {
    // isDrmContent is true only when drmValidTo, read in the device's time zone, falls after the
    // epoch instant; a drmValidTo at or before it gives false.
    return CdpPageItem.OfflineMetaData(
        assetId = assetId,
        isDrmContent = drmValidTo.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() > 0,
        drmValidTo = drmValidTo,
        playableTo = playableTo,
        offlineState = toOfflineState(),
        percentDownload = percentDownload
    )
}
