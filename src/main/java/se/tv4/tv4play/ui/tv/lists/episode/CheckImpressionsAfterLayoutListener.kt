/*
 * One-shot global layout listener for a TV4EpisodeListView: when layout completes it reads the
 * view's visibleImpressions and passes them to impressionCallback.
 */
package se.tv4.tv4play.ui.tv.lists.episode

import android.view.ViewTreeObserver
import se.tv4.tv4play.ui.common.tracking.visibleImpressions

// Reports the visible impressions once, after the next layout pass
class CheckImpressionsAfterLayoutListener(private val view: TV4EpisodeListView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.run {
            val impressions = view.visibleImpressions
            impressionCallback?.invoke(impressions)
            // Removing itself here is what limits it to one run; inside run, plain this is the
            // list view, so the qualified this is required.
            viewTreeObserver.removeOnGlobalLayoutListener(this@CheckImpressionsAfterLayoutListener)
        }
    }
}
