/*
 * Collects impression events from the rows of a RecyclerView that are on screen and passes those
 * not yet seen to the tracking manager. The visibleImpressions getter filters child view holders
 * by adapter position, shown state and overlap with the display, then gathers impressions from
 * holders that implement ImpressionProvider. trackImpressions runs that list through the cache
 * before sending.
 */
package se.tv4.tv4play.ui.common.tracking

import android.content.res.Resources
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.recyclerview.childViewHolders

fun RecyclerView.trackImpressions(trackingManager: TrackingManager, impressionCache: ImpressionCache) {
    // Repeated calls, for example on each scroll, forward only what filterUnseen returns.
    trackingManager.trackImpressions(impressionCache.filterUnseen(visibleImpressions))
}

/**
 * Impressions from the child view holders whose item views are shown and lie within the screen bounds.
 */
val RecyclerView.visibleImpressions: List<ImpressionEvent>
    get() {
        // Full display rectangle in pixels, from the system display metrics, compared below with
        // each item's global visible rect.
        val viewportRect =
            with(
                Resources.getSystem()
                    .displayMetrics
            ) { Rect(0, 0, widthPixels, heightPixels) }
        // Holders at NO_POSITION (-1) or at a position at or past itemCount are dropped; a null
        // adapter counts as 0 items, so every holder is dropped.
        return childViewHolders
            .filter { (it.absoluteAdapterPosition >= 0) && (it.absoluteAdapterPosition < (adapter?.itemCount ?: 0)) }
            .filter { it.itemView.isShown }
            .filter { Rect().apply { it.itemView.getGlobalVisibleRect(this) }.intersect(viewportRect) }
            .mapNotNull { (it as? ImpressionProvider)?.getImpressions() }
            .flatten()
    }
