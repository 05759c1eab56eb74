/*
 * Sets each grid cell's offsets and draws the list header above the first row. Cells in span group
 * 0 get the begin distance plus the header's height on top; all other cells get
 * distanceBetweenItems. Every cell gets distanceBetweenItems on its right and nothing on its left
 * or bottom. The header is drawn only while the item at adapter position 0 is laid out, so it
 * scrolls away with the first row.
 */
package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: cells sit distanceBetweenItems apart both ways, the first row starts
 * perpendicularBeginDistance down, below the header when one is given.
 */
class GridBasicListDecoration(
    private val perpendicularBeginDistance: Int,
    private val distanceBetweenItems: Int,
    headerFontSize: Int,
    headerText: String?,
    headerBeginDistance: Int,
    headerPerpendicularBeginDistance: Int,
    subHeaderFontSize: Int,
    subHeaderText: String?
) : RecyclerView.ItemDecoration() {

    private val header = BasicListHeader(
        headerFontSize, headerText, headerBeginDistance, headerPerpendicularBeginDistance, subHeaderFontSize, subHeaderText
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without a GridLayoutManager each position is its own row, so only position 0 gets the
        // first-row offset.
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val groupIndex = if (position == RecyclerView.NO_POSITION) -1 else {
            // Example: with 4 spans of size 1, positions 0 to 3 give group 0 and position 4 gives
            // group 1. A view with no position gets -1 and the ordinary spacing.
            layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position
        }
        outRect.top = if (groupIndex == 0) perpendicularBeginDistance + header.height else distanceBetweenItems
        outRect.right = distanceBetweenItems
        outRect.left = 0
        outRect.bottom = 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If no child is at position 0, the first row is off screen and no header is drawn.
        val firstChild = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { parent.getChildAdapterPosition(it) == 0 } ?: return
        header.draw(c, parent, firstChild.top)
    }
}
