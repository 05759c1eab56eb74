/*
 * Composable that shows the offline error dialog for the clips fragment, routing retry and close
 * to clips action handlers and offering the offline action only when downloaded content exists.
 */
package se.tv4.tv4play.ui.mobile.clips

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

class ClipsFragmentDialogContent(private val fragment: ClipsFragment) {
    @Composable
    operator fun invoke() {
        ComposableDialogs.offlineErrorDialog(
            context = fragment.requireContext(),
            offlineActivityLauncher = fragment.activityResultLauncher,
            onRetry = ClipsActionHandler(fragment, 1),
            onClose = ClipsActionHandler(fragment, 2),
            showAction = fragment.downloadViewModel.isDownloaded()
        )
    }
}
