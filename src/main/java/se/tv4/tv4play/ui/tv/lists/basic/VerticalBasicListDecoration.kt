package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: the first item starts beginDistance down, the others sit
 * distanceBetweenItems apart, with the perpendicular distances at the sides.
 */
class VerticalBasicListDecoration(
    private val beginDistance: Int,
    private val distanceBetweenItems: Int,
    private val perpendicularBeginDistance: Int,
    private val perpendicularEndDistance: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) beginDistance else distanceBetweenItems
        outRect.left = perpendicularBeginDistance
        outRect.right = perpendicularEndDistance
        outRect.bottom = 0
    }
}
