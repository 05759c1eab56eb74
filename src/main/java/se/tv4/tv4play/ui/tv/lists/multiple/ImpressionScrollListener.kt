/*
 * On every scroll callback, whatever the distance, sends the list's visible impressions to the
 * adapter's callback, so a long scroll can report the same impressions many times.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.ui.common.tracking.visibleImpressions

class ImpressionScrollListener(private val adapter: TV4MultipleListAdapter) : RecyclerView.OnScrollListener() {

    /**
     * The scroll deltas are ignored; only the set that is visible now is reported.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val impressions = recyclerView.visibleImpressions
        adapter.impressionCallback.invoke(impressions)
    }
}
