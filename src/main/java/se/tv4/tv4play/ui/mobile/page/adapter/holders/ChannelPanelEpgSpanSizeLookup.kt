package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.recyclerview.widget.GridLayoutManager
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemType
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter

// The upgrade package CTA takes the whole row; every other item takes one span.
internal class ChannelPanelEpgSpanSizeLookup(
    private val adapter: ChannelPanelItemsAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Returning the full span count makes the CTA row fill the width whatever the column count is.
     */
    override fun getSpanSize(position: Int): Int =
        when (adapter.getItemViewType(position)) {
            ChannelPanelItemType.UPGRADE_PACKAGE_CTA.ordinal -> layoutManager.spanCount
            else -> SPAN_SIZE
        }
}
