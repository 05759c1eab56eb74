package se.tv4.tv4play.ui.mobile.cdp

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.ui.common.tracking.trackImpressions

/**
 * Listener that tracks potential impressions on RecyclerView scroll using [trackImpressions] for
 * the CDP [fragment].
 */
class CdpImpressionScrollListener(private val fragment: CdpFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll step, so the impression cache passed in is what keeps the same item
        // from being tracked again.
        recyclerView.trackImpressions(fragment.trackingManager, fragment.impressionCache)
    }
}
