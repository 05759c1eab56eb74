package se.tv4.tv4play.ui.tv.lists.multiple

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the rows of a multiple list: rows after the first sit verticalSpacing below the
 * previous one, and every row is inset horizontalSpacing at the start.
 */
class TV4MultipleListDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) verticalSpacing else 0
        outRect.left = horizontalSpacing
    }
}
