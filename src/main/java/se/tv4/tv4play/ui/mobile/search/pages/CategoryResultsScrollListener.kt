/*
 * On every scroll callback, reports the page items currently visible in the search grid as
 * impressions through the fragment's view model.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.ui.common.widgets.recyclerview.getVisibleItemRange

class CategoryResultsScrollListener(
  val recyclerView: RecyclerView,
  val fragment: SearchContentPageResultsFragment
) : RecyclerView.OnScrollListener() {
  override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
    val layoutManager = rv.layoutManager as GridLayoutManager
    val visibleItemRange = layoutManager.getVisibleItemRange()
    // If the adapter is missing or of another type, an empty list is tracked instead.
    fragment.viewModel.trackImpressions(
      createSearchViewType(fragment.viewTypeCode.value),
      (recyclerView.adapter as? SearchContentPagesAdapter)
        ?.currentList?.slice(visibleItemRange).orEmpty()
    )
  }
}
