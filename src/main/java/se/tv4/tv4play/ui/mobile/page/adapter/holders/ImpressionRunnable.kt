/*
 * Wraps one impression-tracking pass over a RecyclerView in a Runnable so it can be posted or
 * scheduled. Each run calls trackImpressions with the manager and cache that were captured at
 * construction.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.tracking.trackImpressions

class ImpressionRunnable(
    private val recyclerView: RecyclerView,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
) : Runnable {
    override fun run() {
        recyclerView.trackImpressions(trackingManager, impressionCache)
    }
}
