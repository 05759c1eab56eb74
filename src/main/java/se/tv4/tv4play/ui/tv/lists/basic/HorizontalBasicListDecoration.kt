package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: the first item starts beginDistance in, the last ends endDistance
 * from the end, items sit distanceBetweenItems apart, and a header, when given, sits above the row.
 */
class HorizontalBasicListDecoration(
    private val beginDistance: Int,
    private val endDistance: Int,
    private val distanceBetweenItems: Int,
    private val perpendicularBeginDistance: Int,
    private val perpendicularEndDistance: Int,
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
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) beginDistance else distanceBetweenItems
        outRect.right = if (position == lastPosition) endDistance else 0
        outRect.top = perpendicularBeginDistance + header.height
        outRect.bottom = perpendicularEndDistance
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        header.draw(c, parent, parent.paddingTop + perpendicularBeginDistance + header.height)
    }
}
