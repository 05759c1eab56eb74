/*
 * Feeds activity results back into the search fragment's view model, with the kind given at
 * construction choosing how a result is read. Kind 0 only looks at the result code, and any other
 * kind reads speech recognition output and searches for it.
 */
package se.tv4.tv4play.ui.mobile.search

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SearchActivityResultCallback(
    val fragment: SearchFragment,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Result code -99 from the launched screen triggers a new search
                if (result.resultCode == -99) {
                    fragment.searchViewModel.searchWithDelay(0)
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Takes the first recognition candidate; this is null when there is no data,
                    // no results list or an empty list.
                    val spokenText = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.getOrNull(0)
                    // A missing candidate becomes an empty query, which clears the search text
                    // before the search runs.
                    fragment.searchViewModel.searchQuery.value = spokenText ?: ""
                    fragment.searchViewModel.searchWithDelay(0)
                }
            }
        }
    }

}
