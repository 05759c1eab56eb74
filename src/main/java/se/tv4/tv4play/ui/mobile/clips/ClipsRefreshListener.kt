/*
 * Sends two triggers into the same pages refetch. A swipe-to-refresh gesture always refetches,
 * while an activity result refetches only when its result code is -99.
 */
package se.tv4.tv4play.ui.mobile.clips

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ClipsRefreshListener(
    private val fragment: ClipsFragment,
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {
    /**
     * Every swipe refetches, with no check on whether a fetch is already running.
     */
    override fun onRefresh() {
        fragment.pageViewModel.fetchPages()
    }

    override fun onActivityResult(result: ActivityResult) {
        // Only the -99 result code triggers a reload of the pages
        if (result.resultCode == -99) {
            fragment.pageViewModel.fetchPages()
        }
    }
}
