package se.tv4.tv4play.ui.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Adds margins on each side of the items in a list, split between the two sides according to
 * the position of the item. Will add extra margin to the first and the last item.
 *
 * @property horizontal determines if the items are aligned horizontally or vertically
 * @property spacing the maximum margin on one side
 * @property firstItemExtraMargin extra margin for the first item
 * @property lastItemExtraMargin extra margin for the last item
 */
internal class ListItemMarginDecoration(
    private val horizontal: Boolean,
    private val spacing: Int,
    private val firstItemExtraMargin: Int,
    private val lastItemExtraMargin: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Holds the last index, not the count; -1 marks a missing adapter.
        val itemCount = parent.adapter?.itemCount?.minus(1) ?: -1
        val position = parent.getChildAdapterPosition(view)

        if ((itemCount > -1) && (position > -1)) {
            if (horizontal) {
                // Margins grow with position on one side and shrink on the other, so each item
                // gets spacing in total, e.g. spacing 20 over 3 items gives 0/20, 10/10, 20/0. The
                // max keeps a single-item list from dividing by zero.
                outRect.left += spacing * position / max(1, itemCount)
                outRect.right += spacing * (itemCount - position) / max(1, itemCount)
            } else {
                outRect.top += spacing * position / max(1, itemCount)
                outRect.bottom += spacing * (itemCount - position) / max(1, itemCount)
            }

            // A single item is both first and last but only gets the first-item extra margin.
            if (position == 0 && horizontal) {
                outRect.left += firstItemExtraMargin
            } else if (position == 0){
                outRect.top += firstItemExtraMargin
            } else if (position == itemCount && horizontal){
                outRect.right += lastItemExtraMargin
            } else if (position == itemCount){
                outRect.bottom += lastItemExtraMargin
            }
        }
    }
}
