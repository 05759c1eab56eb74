/*
 * Wires focus behaviour for a side-content list: one helper builds a FocusProperties block that
 * links an item to its neighbours, and the other builds a season-tab focus listener that moves the
 * selected marker on the adapter and fires a season's onSelected callback only when the selection
 * changes.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentAdapter
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem

/**
 * At either end of the list getOrNull finds nothing, so focus stays on the item itself; for index
 * 0, previous is focusRequester.
 */
fun itemFocusProperties(focusRequesters: List<FocusRequester>, index: Int, focusRequester: FocusRequester, upFocusRequester: FocusRequester) = fun FocusProperties.() {
    previous = focusRequesters.getOrNull(index - 1) ?: focusRequester
    next = focusRequesters.getOrNull(index + 1) ?: focusRequester
    up = upFocusRequester
    down = focusRequester
}

fun seasonFocusChangeListener(
    adapter: SideContentAdapter,
    holder: RecyclerView.ViewHolder,
    sideContentItemTab: SideContentItem.SideContentItemSeason,
    position: Int,
): (Boolean) -> Unit = { hasFocus ->
    if (hasFocus) {
        adapter.selectedSeasonHolder?.binding?.tabView?.isSelected = false
        // The holder must be a SeasonSideContentViewHolder, or this cast throws.
        val seasonHolder = holder as SideContentAdapter.SeasonSideContentViewHolder
        adapter.selectedSeasonHolder = seasonHolder
        if (adapter.selectedSeasonPosition != seasonHolder.d()) {
            adapter.selectedSeasonPosition = seasonHolder.d()
            sideContentItemTab.onSelected.invoke()
        }
    } else if (position == adapter.selectedSeasonPosition) {
        // Keep the active season marked when focus leaves it
        (holder as SideContentAdapter.SeasonSideContentViewHolder).binding.tabView.isSelected = true
    }
}
