package se.tv4.tv4play.ui.mobile.page.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

/**
 * Spaces the items of a horizontal content page panel: the page side margin before the first and
 * after the last item, and the item spacing between neighbours.
 */
class ContentPagePanelItemMarginDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val resources = parent.resources
        val sideMargin = resources.getDimensionPixelSize(R.dimen.content_page_panel_side_margin)
        val spacing = resources.getDimensionPixelSize(R.dimen.content_page_panel_item_spacing)

        outRect.left = if (position == 0) sideMargin else spacing / 2
        outRect.right = if (position == lastPosition) sideMargin else spacing / 2
    }
}
