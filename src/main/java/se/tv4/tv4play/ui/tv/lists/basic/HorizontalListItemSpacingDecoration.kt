/*
 * Gives each item half the spacing on each inner horizontal side, so neighbours end up one full
 * spacing apart and the outer edges get none.
 */
package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalListItemSpacingDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // The first item only gets spacing on its right, the last only on its left.
        when (position) {
            0 -> {
                outRect.right = (spacing / 2).toInt()
            }
            else -> if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.left = (spacing / 2).toInt()
            } else {
                outRect.left = (spacing / 2).toInt()
                outRect.right = (spacing / 2).toInt()
            }
        }
        outRect.top = 0
        outRect.bottom = 0
    }
}
