/*
 * Reports impressions when a child view is added to the watched list. Each added child schedules
 * one pass that sends the list's visible impressions to the adapter's callback.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

import android.view.View
import android.view.ViewGroup

import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView

class ImpressionHierarchyListener(
    private val basicListView: TV4BasicListView,
    private val adapter: TV4MultipleListAdapter
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Posted so the new child is laid out before impressions are collected
        basicListView.post {
            adapter.impressionCallback.invoke(basicListView.visibleImpressions)
        }
    }

    /**
     * Removals report nothing.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {}

}
