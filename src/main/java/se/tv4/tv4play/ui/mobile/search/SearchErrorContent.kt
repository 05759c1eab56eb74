/*
 * Wraps the offline error dialog as a composable that can be called like a function, passing in
 * the fragment's result launcher, two SearchDialogAction callbacks and the download view model's
 * isDownloaded result as isOffline.
 */
package se.tv4.tv4play.ui.mobile.search

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4playtab.databinding.FragmentSearchBinding

// Compose content shown when a search fails
internal class SearchErrorContent(
    private val fragment: SearchFragment,
    private val binding: FragmentSearchBinding
) {
    /**
     * Because of operator invoke, callers can write content() inside a composition.
     */
    @Composable
    operator fun invoke() {
        ComposableDialogs.offlineErrorDialog(
            context = fragment.requireContext(),
            resultLauncher = fragment.resultLauncher,
            onCancel = SearchDialogAction(fragment, 0),
            onOfflinePage = SearchDialogAction(binding, 1),
            isOffline = fragment.downloadViewModel.isDownloaded()
        )
    }
}
