/*
 * Dialog action for one downloaded playable: variant 0 removes the download, and any other variant
 * records a RenewLicenseEvent and asks the view model to renew its license.
 */
package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.tracking.events.DownloadEvent

class RenewLicenseAction(
    val fragment: MyDownloadsFragment,
    val offlinePlayable: OfflineItem.OfflinePlayable,
    val onCloseDialog: Function1<Boolean, Unit>,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                fragment.removeDownload(offlinePlayable)
                // Each branch closes the dialog with true only after its removal or renewal call
                // has returned.
                onCloseDialog.invoke(true)
            }
            else -> {
                fragment.trackingManager.trackEvent(
                    DownloadEvent.RenewLicenseEvent("/my-account/download", offlinePlayable.assetId)
                )
                fragment.viewModel.renewLicense(offlinePlayable)
                onCloseDialog.invoke(true)
            }
        }
    }
}
