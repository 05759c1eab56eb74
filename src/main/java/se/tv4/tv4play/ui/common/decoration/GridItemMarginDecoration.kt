package se.tv4.tv4play.ui.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds margins around items in a grid.
 *
 * @property spacing the maximum margin on one side
 * @property firstRowExtraMargin extra margin for the top side of the items in the first row
 * @property leadingItemCount number of items at the start that get no margins
 */
internal class GridItemMarginDecoration(
    private val spacing: Int,
    private val firstRowExtraMargin: Int = 0,
    private val leadingItemCount: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        // Positions are shifted so the leading items count as outside the grid and keep their
        // offsets untouched.
        val position = parent.getChildAdapterPosition(view) - leadingItemCount

        if (position >= 0 && layoutManager != null) {
            val numColumns = layoutManager.spanCount
            // Without a lookup every item is treated as one span wide.
            val spanSize = layoutManager.spanSizeLookup?.getSpanSize(position + leadingItemCount) ?: 1
            // Needs to be corrected for spanning items
            val itemsPerRow = numColumns / spanSize
            val column = position % itemsPerRow

            // Left and right are split by column so each item loses the same total width, e.g.
            // spacing 30 over 3 columns gives 0/20, 10/10, 20/0.
            outRect.left = column * spacing / numColumns
            outRect.right = spacing - (column + 1) * spacing / numColumns

            // Only the first row gets the extra top margin; every other row gets plain spacing.
            if (position < itemsPerRow) {
                outRect.top = spacing + firstRowExtraMargin
            } else {
                outRect.top = spacing
            }
        }
    }
}
