/*
 * Sets horizontal offsets for the content page's grid. Header, clip panel and tab rows get
 * negative offsets so they reach past the list's side padding. Similar-title cells that share a
 * row split a fixed gap between them, and all other items keep zero offsets.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItemType
import se.tv4.tv4playtab.R

class HorizontalPaddingDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager?
        val lp = view.layoutParams as GridLayoutManager.LayoutParams

        val position = parent.getChildAdapterPosition(view)

        val columns: Int = layoutManager?.spanCount ?: 0
        val spanSize = lp.spanSize
        val columnIndex = lp.spanIndex

        val viewType = parent.adapter?.getItemViewType(position)
        if (viewType == CdpPageItemType.MOVIE_HEADER.id || viewType == CdpPageItemType.SERIES_HEADER.id ||
            viewType == CdpPageItemType.SPORT_EVENT_HEADER.id || viewType == CdpPageItemType.CLIP_PANEL.id ||
            viewType == CdpPageItemType.TABS.id
        ) {
            // Negative offsets stretch these items past the list's horizontal padding
            val padding = view.resources.getDimensionPixelSize(R.dimen.spacing_20)
            outRect.left = -padding
            outRect.right = -padding

            return
        }

        // Only similar titles narrower than a full row are spaced. With no layout manager, columns
        // is 0, so the range is empty and this returns.
        if (viewType != CdpPageItemType.SIMILAR_TITLE.id ||
            spanSize !in 1..(columns - 1)
        ) {
            return
        }

        val numberOfViews = (columns / spanSize)

        val divider = numberOfViews - 1
        val defaultDistance = view.resources.getDimensionPixelSize(R.dimen.spacing_12)
        val calculatedDistance = (divider.toFloat() / numberOfViews) * defaultDistance
        val distance = calculatedDistance.roundToInt()

        // Share the spacing between the items of one row by their slot in the row
        val slot = (columnIndex / spanSize) % numberOfViews

        // With 3 per row and a 24 px gap, distance = round(2/3 × 24) = 16. Slots 0, 1 and 2 get
        // left/right 0/16, 8/8 and 16/0, so each gap is 24 px and each item gives up 16 px.
        outRect.left = if (divider == 0) 0 else (distance * slot) / divider
        outRect.right = distance - outRect.left
    }
}
