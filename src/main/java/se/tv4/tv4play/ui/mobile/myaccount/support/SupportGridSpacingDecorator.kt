/*
 * Adds grid_space_3u of top spacing above every title row (view type 2) and above the about row
 * (view type 1), except at adapter position 0. It reads the same type numbers that SupportAdapter
 * assigns.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

class SupportGridSpacingDecorator : RecyclerView.ItemDecoration() {

    // Adds top spacing above section titles and the about block, except for the first item.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Literal type numbers are used here, so the spacing shifts silently if
        // SupportSettingItem's itemType values change.
        val isTitle = parent.adapter?.getItemViewType(position) == 2
        val isAbout = parent.adapter?.getItemViewType(position) == 1

        if (position > 0 && (isTitle || isAbout)) {
            outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.grid_space_3u)
        }
    }
}
