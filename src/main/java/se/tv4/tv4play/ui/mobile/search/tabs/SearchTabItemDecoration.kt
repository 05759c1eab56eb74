package se.tv4.tv4play.ui.mobile.search.tabs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

/**
 * Spaces the search tabs apart: every tab but the first gets the tab spacing on its start side.
 */
internal class SearchTabItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.search_tab_spacing)
        }
    }
}
