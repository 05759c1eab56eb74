package se.tv4.tv4play.ui.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * Adds margins at the top of the first row and bottom of the last row in a grid.
 *
 * @property spanCount the number of spans in a row
 * @property edgeMargin extra margin for the top of the first row and the bottom of the last row
 */
internal class GridItemTopBottomMarginDecoration(
    private val spanCount: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
    private val edgeMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1

        // Skips items not yet bound to a position and lists with no adapter.
        if (position == RecyclerView.NO_POSITION || itemCount == -1) return

        val spanSize = spanSizeLookup.getSpanSize(position)
        // Assumes every item has this item's span size, e.g. span 2 in 6 spans puts position 4 in
        // row 1.
        val row = position * spanSize / spanCount

        if (row == 0) {
            outRect.top += edgeMargin
        }

        // With 7 items of span 2 in 6 spans, rows are ceil(14/6) - 1 = 2.
        val lastRow = ceil(itemCount.toFloat() * spanSize / spanCount).toInt() - 1

        if (row == lastRow) {
            outRect.bottom += edgeMargin
        }
    }
}
