package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.ui.mobile.showall.ShowAllAdapter

/**
 * Builds a span lookup that reads view types from the adapter currently attached to the view, so
 * it follows adapter swaps without being rebuilt.
 */
fun newShowAllGridItemSpanSizeLookup(
    spanCount: Int,
    recyclerView: RecyclerView
): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        when (recyclerView.adapter?.getItemViewType(position)) {
            // The load-more row takes every column, so it always sits on its own line below the
            // grid.
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_LOAD_MORE.viewType -> spanCount
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_EPISODE.viewType,
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_CLIP.viewType,
            // span size taken from an integer resource
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_SPORT_EVENT.viewType -> recyclerView.resources.getInteger(2131492988)
            else -> 1
        }
}
