/*
 * Maps each grid position to a span count by asking the RecyclerView's current adapter for its
 * view type, so portrait programs and landscape clips or sport events get different widths.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

/**
 * GridLayoutManager.SpanSizeLookup for search grids containing both landscape and portrait assets
 */
fun newSearchGridItemSpanSizeLookup(
    defaultSpanSize: Int,
    recyclerView: RecyclerView,
) = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A missing adapter gives null, so like the page and header types it falls through to a
        // span of 1.
        return when (recyclerView.adapter?.getItemViewType(position)) {
            SearchItem.VIEW_TYPE_LOAD_MORE -> defaultSpanSize
            SearchItem.VIEW_TYPE_PROGRAM -> recyclerView.context.resources.getInteger(R.integer.grid_portrait_fit_height_span_size)
            SearchItem.VIEW_TYPE_CLIP -> recyclerView.context.resources.getInteger(R.integer.grid_landscape_fit_width_span_size)
            SearchItem.VIEW_TYPE_SPORT_EVENT -> recyclerView.context.resources.getInteger(R.integer.grid_landscape_fit_width_span_size)
            else -> 1
        }
    }
}
