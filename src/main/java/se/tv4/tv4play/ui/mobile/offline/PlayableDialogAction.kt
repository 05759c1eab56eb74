/*
 * Fills the dialog state for one downloaded playable according to mode: mode 0 sets a
 * renew-license popup, mode 1 a remove popup, and any other mode stores the playable itself.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.MutableState

import java.time.LocalDateTime
import java.time.ZoneId

import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

class PlayableDialogAction(
    val offlinePlayable: OfflinePlayable,
    val content: MutableState<Any?>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val licenseExpirationDate = offlinePlayable.drmValidTo
                // drmValidTo is read in the system zone and counts as active only when it is after
                // the epoch and after now; for example, one day ahead gives RENEW_ACTIVE_LICENSE
                // and one day ago gives RENEW_EXPIRED_LICENSE.
                content.value = if (licenseExpirationDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() > 0L &&
                    licenseExpirationDate.isAfter(LocalDateTime.now())
                ) {
                    ComposableDialogs.PopupDialogData(DownloadAction.RENEW_ACTIVE_LICENSE, offlinePlayable)
                } else {
                    ComposableDialogs.PopupDialogData(DownloadAction.RENEW_EXPIRED_LICENSE, offlinePlayable)
                }
            }

            1 -> {
                content.value = ComposableDialogs.PopupDialogData(
                    DownloadAction.REMOVE, offlinePlayable
                )
            }

            else -> {
                content.value = offlinePlayable
            }
        }
    }
}
