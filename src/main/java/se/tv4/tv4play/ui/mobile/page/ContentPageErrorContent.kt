package se.tv4.tv4play.ui.mobile.page

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4playtab.databinding.FragmentContentPageBinding

@Composable
fun ContentPageErrorContent(
    fragment: ContentPageFragment,
    binding: FragmentContentPageBinding,
) {
    // The downloaded-content entry is hidden according to whether downloads exist, as reported by
    // the download view model.
    ComposableDialogs.offlineErrorDialog(
        context = fragment.requireContext(),
        resultLauncher = fragment.resultLauncher,
        watchlistOnClick = ContentPageActions(fragment, 2),
        onDownLoadedOnClick = ContentPageActions(binding, 3),
        hide = fragment.downloadViewModel.isDownloaded()
    )
}
