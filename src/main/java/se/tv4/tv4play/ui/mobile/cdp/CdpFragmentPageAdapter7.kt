/*
 * Routes a download button action for one asset to a dialog, a bottom sheet or a direct download,
 * all shown through the fragment's download compose view. Download restrictions are checked first,
 * and while they apply, most actions are replaced by a no-network dialog. For example, a plain
 * Pause while restricted shows the no-network dialog. PauseOnWifi under the same restriction still
 * reaches the pause dialog.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4playtab.R

/**
 * 根据下载操作显示对应的对话框或开始下载
 */
internal class CdpFragmentPageAdapter7(val receiver: CdpFragment) :
    Function2<DownloadAction, PlayableAsset, Unit> {

    override fun invoke(downloadAction: DownloadAction, asset: PlayableAsset) =
        handleDownloadAction(downloadAction, asset)

    private fun handleDownloadAction(downloadAction: DownloadAction, asset: PlayableAsset) {

        // PauseOnWifi and CancelWifiDownloadDueToRestrictions never trigger the offline dialog,
        // since they must still show while restricted. Every other action asks
        // downloadRestrictions for its current value.
        val shouldShowOfflineErrorDialog = when (downloadAction) {
            DownloadAction.PauseOnWifi, DownloadAction.CancelWifiDownloadDueToRestrictions -> false
            else -> receiver.downloadRestrictions.value.isRestricted()
        }

        if (shouldShowOfflineErrorDialog) {
            // binding is dereferenced with !!, so this must only run while the fragment's view
            // binding exists, otherwise it throws.
            receiver.binding!!.cdpDownloadComposeView.setContent(
                CdpFragmentOpenDialog1(
                    receiver=receiver, titleRes=R.string.dialog_title_no_network, messageRes=R.string.dialog_description_no_network_try_again, subtitleRes=R.string.button_label_try_again, closeButtonLabelRes=R.string.button_label_close, onConfirm=receiver.primaryAction, onCancel=receiver.secondaryAction
                )
            )
        } else {
            when (downloadAction) {
                DownloadAction.Pause, DownloadAction.PauseOnWifi -> {
                    // Confirming runs the fragment's pauseSecondaryAction. Cancelling runs a
                    // CdpDownloadAction bound to this asset with kind 1.
                    receiver.openDialog(
                        titleRes = R.string.smart_download_dialog_title_pause, messageRes = R.string.smart_download_dialog_text_pause, subtitleRes = R.string.smart_download_dialog_label_keep_downloading, onConfirm = receiver.pauseSecondaryAction, onCancel = CdpDownloadAction(
                            receiver, asset, 1
                        )
                    )
                }

                DownloadAction.CancelWifiDownloadDueToRestrictions -> {
                    // Same dialog shape as the pause case, but confirm runs cancelSecondaryAction
                    // and cancel uses CdpDownloadAction kind 0 for this asset.
                    receiver.openDialog(
                        titleRes = R.string.smart_download_dialog_title_cant_download, messageRes = R.string.smart_download_dialog_text_cant_download, subtitleRes = R.string.smart_download_dialog_label_keep_unfinished, onConfirm = receiver.cancelSecondaryAction, onCancel = CdpDownloadAction(
                            receiver, asset, 0
                        )
                    )
                }

                DownloadAction.RemoveNotStarted, DownloadAction.PauseIfPossible -> {
                    // Both actions open the renew-license bottom sheet for the given asset rather
                    // than acting at once.
                    receiver.binding!!.cdpDownloadComposeView.setContent(
                        CdpFragmentShowRenewDownloadLicense1(
                            fragment = receiver,
                            playable = asset
                        )
                    )
                }

                DownloadAction.Replay -> {
                    // If the download view model has no offline playable for asset.id, nothing is
                    // shown and the action is dropped.
                    receiver.downloadViewModel.getOfflinePlayable(asset.id)?.let { playable ->
                        receiver.binding!!.cdpDownloadComposeView.setContent(
                            CdpFragmentOpenDownloadButtonSheet11(
                                playable = playable,
                                fragment = receiver,
                                asset = asset
                            )
                        )
                    }
                }

                DownloadAction.PerformDownload -> {
                    // The only branch that acts without a dialog or sheet.
                    receiver.startDownload(asset)
                }
            }
        }
    }
}
