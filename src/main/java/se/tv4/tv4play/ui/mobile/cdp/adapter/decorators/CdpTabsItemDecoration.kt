package se.tv4.tv4play.ui.mobile.cdp.adapter.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

/**
 * Spaces the tabs of the detail page's tab row: every tab but the first keeps a gap to the one
 * before it.
 */
class CdpTabsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.spacing_20)
        }
    }
}
