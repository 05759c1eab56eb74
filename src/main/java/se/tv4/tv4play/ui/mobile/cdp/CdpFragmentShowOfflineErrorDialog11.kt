/*
 * Composable wrapper that shows the shared offline error dialog for the CDP fragment, wiring the
 * fragment's launcher, result and secondary actions into it.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4playtab.databinding.FragmentCdpBinding

internal class CdpFragmentShowOfflineErrorDialog11(
    private val fragment: CdpFragment, private val binding: FragmentCdpBinding
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // When the network becomes available, a CdpSwitchAction bound to the view binding with
        // kind 1 runs. The view state reflects whether offline items exist, and the last
        // positional argument is fixed to true.
        ComposableDialogs.offlineErrorDialog(
            context = fragment.requireContext(),
            activityLauncher = fragment.activityLauncher,
            onResult = fragment.resultAction,
            onNetworkAvailable = CdpSwitchAction(target = binding, kind = 1),
            secondaryAction = fragment.offlineSecondaryAction,
            viewState = fragment.downloadViewModel.hasOfflineItems(),
            true,
        )
    }
}
