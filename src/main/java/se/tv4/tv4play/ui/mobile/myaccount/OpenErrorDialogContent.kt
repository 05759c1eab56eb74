/*
 * Shows the offline error dialog for the account screen. It takes the launcher and download status
 * from the fragment, and it builds the retry and close actions from the provider.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import androidx.compose.runtime.Composable

import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4playtab.databinding.FragmentMyAccountMenuBinding

internal class OpenErrorDialogContent(
    private val fragment: MyAccountMenuFragment,
    private val binding: FragmentMyAccountMenuBinding,
) {

    @Composable
    operator fun invoke() {
        // Throws if the fragment is not attached when the composable runs.
        val context = fragment.requireContext()

        ComposableDialogs.offlineErrorDialog(
            context = context,
            offlineActivityLauncher = fragment.offlineResultLauncher,
            onRetry = { MyAccountMenuProvider(fragment, 1).invoke() },
            onClose = { MyAccountMenuProvider(binding, 2).invoke() },
            showAction = fragment.downloadViewModel.isDownloaded(),
        )
    }
}
