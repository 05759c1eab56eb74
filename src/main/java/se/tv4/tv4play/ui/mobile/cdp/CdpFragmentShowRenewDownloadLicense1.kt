/*
 * Composable wrapper that shows the renew-license bottom sheet for one asset, with every callback
 * bound to the owning fragment.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

internal class CdpFragmentShowRenewDownloadLicense1(
    private val fragment: CdpFragment, private val playable: PlayableAsset
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() =
        ComposableDialogs.renewLicenseBottomSheet(
            onDismiss = fragment.dismissalAction,
            onButtonClick = CdpDownloadAction(fragment, playable, 4),
            onRenewClick = CdpDownloadAction(fragment, playable, 5)
        )
}
