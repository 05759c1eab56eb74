/*
 * Shows the offline error dialog for a content page and defines the contract that opens the
 * offline screen. The composable passes the fragment's context and its offlineLauncher to the
 * dialog, and wraps the fragment and view binding in retry and close actions. The contract builds
 * its intent from the Context passed as launch input and hands back the raw result code and data
 * as an ActivityResult.
 */
package se.tv4.tv4play.ui.mobile.page

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.mobile.offline.OfflineActivity
import se.tv4.tv4playtab.databinding.FragmentContentPageBinding

@Composable
fun ContentPageErrorContent(
    fragment: ContentPageFragment,
    binding: FragmentContentPageBinding,
) {
    // The downloaded-content entry is offered according to whether downloads exist, as reported by
    // the download view model.
    ComposableDialogs.offlineErrorDialog(
        context = fragment.requireContext(),
        offlineActivityLauncher = fragment.offlineLauncher,
        onRetry = RetryAction(fragment),
        onClose = ClearErrorDialogAction(binding),
        showAction = fragment.downloadViewModel.isDownloaded()
    )
}

/** Opens the offline screen from the given context. */
internal class OpenOfflineScreenContract : ActivityResultContract<Context, ActivityResult>() {
    /**
     * The intent is built from the Context given as launch input, not from the context the
     * launcher passes in.
     */
    override fun createIntent(context: Context, input: Context): Intent =
        Intent(input, OfflineActivity::class.java)

    /**
     * The result code and data intent are passed through unchanged, with no parsing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
