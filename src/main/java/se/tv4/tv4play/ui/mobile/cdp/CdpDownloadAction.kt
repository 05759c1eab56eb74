/*
 * Runs one of several CdpFragment follow-ups for a single asset: removing its download, starting
 * it, or renewing its license. Each then either clears the fragment's dialog or blanks the compose
 * view.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.events.DownloadEvent

// One class backs several download callbacks for an asset; kind picks which one runs.
class CdpDownloadAction(
    val fragment: CdpFragment,
    val asset: PlayableAsset,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 behave identically: remove the download, then clear the dialog.
            0 -> {
                val fragment = fragment
                fragment.removeDownload(asset)
                fragment.clearDialog()
            }

            1 -> {
                val fragment = fragment
                fragment.removeDownload(asset)
                fragment.clearDialog()
            }

            // Starts the download, then replaces the compose view's content with an empty
            // composable.
            2 -> {
                val fragment = fragment
                fragment.startDownload(asset)
                // binding!! throws once the fragment's view binding is null, so this must run
                // while the view exists.
                fragment.binding!!.composeView.setContent { }
            }

            3 -> {
                val fragment = fragment
                fragment.removeDownload(asset)
                fragment.binding!!.composeView.setContent { }
            }

            // The renew-license event is tracked with the current page name and asset id before
            // the view model is asked to renew.
            4 -> {
                val fragment = fragment
                fragment.trackingManager.trackEvent(
                    DownloadEvent.RenewLicenseEvent(
                        fragment.cdpViewModel.pageName(),
                        asset.id
                    )
                )
                fragment.downloadViewModel.renewLicense(asset)
                fragment.binding!!.composeView.setContent { }
            }

            else -> {
                // Any kind outside 0 to 4 behaves exactly like kind 3.
                val fragment = fragment
                fragment.removeDownload(asset)
                fragment.binding!!.composeView.setContent { }
            }
        }
    }
}
