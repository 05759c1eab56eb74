package se.tv4.tv4play.ui.tv.page.custom

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a horizontal row itemSpacing apart; a card laid out to match its parent (the
 * row's last card) is given matchParentWidth instead.
 */
class CategoryContentDecoration(private val itemSpacing: Int, private val matchParentWidth: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) view.layoutParams.width = matchParentWidth
        outRect.left = if (parent.getChildAdapterPosition(view) > 0) itemSpacing else 0
    }
}
