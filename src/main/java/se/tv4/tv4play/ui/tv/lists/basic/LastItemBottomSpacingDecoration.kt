/*
 * Gives a bottom offset only to the item at the last position of the layout state's item count.
 * Other items, and views without an adapter position, keep their offsets.
 */
package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds bottomSpacing below the last item of the list only.
 */
class LastItemBottomSpacingDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = bottomSpacing
        }
    }
}
