package se.tv4.tv4play.ui.mobile.page.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

/**
 * Spaces the rows of a content page: the item spacing below every row but the last.
 */
class ContentPageItemMarginDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        if (position != lastPosition) {
            outRect.bottom = parent.resources.getDimensionPixelSize(R.dimen.content_page_panel_item_spacing)
        }
    }
}
