package se.tv4.tv4play.ui.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds margins to the left and right of all items except those of view type 6.
 *
 * @property startMargin margin for the left side of the items
 * @property endMargin margin for the right side of the items
 */
internal class SportsTableauHorizontalMarginDecoration(
    private val startMargin: Int,
    private val endMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Items without an adapter position get no offsets.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return

        // Other offsets are replaced here, not added to.
        if (parent.adapter?.getItemViewType(position) != 6) {
            outRect.left = startMargin
            outRect.right = endMargin
        }
    }
}
