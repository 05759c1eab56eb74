/*
 * Sets offsets around each RecyclerView child based on the view type its adapter reports. Type 5
 * gets half the spacing on every side, so neighbours end up one full spacing apart. Type 6 gets
 * its side margins reduced by that half, type 7 spans edge to edge, and other types get the full
 * side margins. Every type except 5 gets spacing plus topMargin above it.
 */
package se.tv4.tv4play.ui.tv.sports.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SportsTableauItemMarginDecoration(
    private val spacing: Int,
    private val topMargin: Int,
    private val leftMargin: Int,
    private val rightMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A child that is being removed has no adapter position; it is skipped and keeps the
        // offsets passed in.
        val position = parent.getChildAdapterPosition(view)
            .let { if (it == RecyclerView.NO_POSITION) null else it }
        position?.let {
            val viewType = parent.adapter?.getItemViewType(it)
            // 6 is the sport panel view type and 7 the date filter view type
            if (viewType == 5) {
                val divider = spacing / 2
                outRect.left = divider
                outRect.right = divider
                outRect.bottom = divider
                outRect.top = divider
            } else if (viewType == 6) {
                val divider = spacing / 2
                outRect.left = leftMargin - divider
                outRect.right = rightMargin - divider
                outRect.top = spacing + topMargin
                outRect.bottom = spacing
            } else if (viewType == 7) {
                outRect.left = 0
                outRect.right = 0
                outRect.top = spacing + topMargin
            } else {
                outRect.left = leftMargin
                outRect.right = rightMargin
                outRect.top = spacing + topMargin
            }
        }
    }
}
