/*
 * Sizes grid cells by the adapter's view type at each position: load-more spans all spanCount
 * columns, episodes, clips and sport events take the show_all_playable_item_span integer resource,
 * and other types, or no adapter, take one column.
 */
package se.tv4.tv4play.ui.mobile.showall

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4playtab.R

fun newShowAllGridItemSpanSizeLookup(
    spanCount: Int,
    recyclerView: RecyclerView
): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        when (recyclerView.adapter?.getItemViewType(position)) {
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_LOAD_MORE.id -> spanCount
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_EPISODE.id,
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_CLIP.id,
            ShowAllAdapter.ShowAllItemType.ITEM_TYPE_SPORT_EVENT.id -> recyclerView.resources.getInteger(R.integer.show_all_playable_item_span)
            else -> 1
        }
}
