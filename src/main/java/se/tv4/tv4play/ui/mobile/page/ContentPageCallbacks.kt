/*
 * Routes three platform callbacks into the content page. Pull-to-refresh reloads while keeping
 * global state, and any fragment result clears continue watching whatever its key or bundle. An
 * activity result either reloads with global state cleared or opens the upsell message.
 */
package se.tv4.tv4play.ui.mobile.page

import android.app.Activity.RESULT_FIRST_USER
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import se.tv4.tv4playtab.R

class ContentPageCallbacks(
    private val fragment: ContentPageFragment
) : SwipeRefreshLayout.OnRefreshListener, FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onRefresh() {
        fragment.contentPageViewModel.loadPage(clearGlobalState = false)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.contentPageViewModel.clearContinueWatching()
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            -99 -> fragment.contentPageViewModel.loadPage(clearGlobalState = true)
            // Any other result code, RESULT_OK included, is ignored.
            RESULT_FIRST_USER -> fragment.openUpsellMessage(fragment.getString(R.string.generic_error_message), null)
        }
    }
}
