/*
 * Prepares a horizontal asset list with no item animations. It installs or swaps in the adapter,
 * tracks impressions on horizontal scroll and after each child is added, and adds the margin
 * decoration once.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import android.view.View
import android.view.ViewGroup

import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.mobile.page.decorators.ContentPagePanelItemMarginDecoration

fun RecyclerView.setupAssetsPanelList(
    adapter: ListAdapter<*, *>,
    trackingManager: TrackingManager,
    impressionCache: ImpressionCache,
) {

    itemAnimator = null

    if (this.adapter == null) {
        this.adapter = adapter
    } else {
        // With false, the existing views are kept and rebound by the new adapter instead of being
        // recycled.
        swapAdapter(adapter, false)
    }

    // Drop listeners from an earlier setup so only one is active
    clearOnScrollListeners()

    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Vertical-only or zero movement does not re-track impressions.
                if (dx == 0) {
                    return
                }

                recyclerView.trackImpressions(
                    trackingManager,
                    impressionCache,
                )
            }
        },
    )

    // Replaces any earlier hierarchy listener; post defers tracking until the added child has been
    // laid out.
    setOnHierarchyChangeListener(
        object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                post {
                    this@setupAssetsPanelList.trackImpressions(
                        trackingManager,
                        impressionCache,
                    )
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        },
    )

    // The check keeps repeated setups from stacking margins.
    if (itemDecorationCount == 0) {
        addItemDecoration(ContentPagePanelItemMarginDecoration())
    }
}
