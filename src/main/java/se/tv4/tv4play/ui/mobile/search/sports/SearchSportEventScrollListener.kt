/*
 * Reports impressions on every scroll of the sports search grid in two ways: through the shared
 * trackImpressions helper, using the fragment's tracking manager and impression cache, and to the
 * view model with the search items currently on screen. The column count passed in builds the same
 * view type the fragment stored on the view model.
 */
package se.tv4.tv4play.ui.mobile.search.sports

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.recyclerview.getVisibleItemRange

class SearchSportEventScrollListener(
    private val fragment: SearchSportEventResultsFragment,
    private val recyclerView: RecyclerView,
    private val columns: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.trackImpressions(fragment.trackingManager, fragment.impressionCache)
        // Report the currently visible search results to the view model
        val visibleItems = (recyclerView.layoutManager as GridLayoutManager).getVisibleItemRange()
        val currentList = (this.recyclerView.adapter as? SearchSportEventsAdapter)?.currentList
        // The visible positions pick the matching items from the adapter's current list; without a
        // list, the view model receives an empty list.
        val searchItems = currentList?.slice(visibleItems) ?: emptyList()
        fragment.searchViewModel.trackImpressions(createSearchViewType(columns), searchItems)
    }
}
