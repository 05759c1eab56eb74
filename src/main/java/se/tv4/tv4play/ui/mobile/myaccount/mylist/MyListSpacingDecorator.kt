/*
 * Sets the spacing for each item in the favorites grid by view type. The tab row, type 0, gets
 * only a bottom margin from its own dimension. Type 1 items delegate to one
 * GridItemMarginDecoration, and type 2 items delegate to another that adds extra first-row margin.
 * Both use a leadingItemCount of 1 when tabs are shown, matching the single tab row that leads the
 * list.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4playtab.R

class MyListSpacingDecorator(
    context: Context,
    showTabs: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The side spacing is the same dimension as in secondaryDecoration, so the two item types line
     * up.
     */
    private val primaryDecoration: GridItemMarginDecoration = GridItemMarginDecoration(
        spacing = context.resources.getDimensionPixelSize(R.dimen.grid_tablet_my_list_spacing_top_bottom_start_end),
        leadingItemCount = if (showTabs) 1 else 0
    )

    /**
     * Same as the primary spacing, plus extra first-row margin from its own dimension.
     */
    private val secondaryDecoration: GridItemMarginDecoration = GridItemMarginDecoration(
        spacing = context.resources.getDimensionPixelSize(R.dimen.grid_tablet_my_list_spacing_top_bottom_start_end),
        firstRowExtraMargin = context.resources.getDimensionPixelSize(R.dimen.grid_tablet_my_list_spacing_top_bottom),
        leadingItemCount = if (showTabs) 1 else 0
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(parent) {
            val position = getChildAdapterPosition(view)

            // Views without an adapter position, such as ones being removed, get no offsets.
            if (position != RecyclerView.NO_POSITION) {
                when (adapter?.getItemViewType(position)) {
                    0 -> {
                        // Only the bottom offset is set, so the tab row has no side margins.
                        outRect.bottom = resources.getDimensionPixelSize(R.dimen.grid_tablet_my_list_items_spacing_bottom_tabs)
                    }

                    1 -> {
                        primaryDecoration.getItemOffsets(outRect, view, parent, state)
                    }

                    2 -> {
                        secondaryDecoration.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }
        }
    }
}
