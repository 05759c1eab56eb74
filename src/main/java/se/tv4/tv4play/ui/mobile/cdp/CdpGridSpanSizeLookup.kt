/*
 * Sizes each grid cell of CdpFragment by its view type, which it reads from the fragment's
 * pageAdapter.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.recyclerview.widget.GridLayoutManager

import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItemType

class CdpGridSpanSizeLookup(private val fragment: CdpFragment, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.pageAdapter.getItemViewType(position)
        // SIMILAR_TITLE items take spanCount spans; every other type takes a fixed 12, whatever
        // spanCount is.
        return if (viewType == CdpPageItemType.SIMILAR_TITLE.id) { spanCount } else { 12 }
    }
}
