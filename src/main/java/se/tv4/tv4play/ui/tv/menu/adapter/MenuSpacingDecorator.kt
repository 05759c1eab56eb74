/*
 * Adds vertical offsets around hub menu rows according to their MenuItemType. It assumes the
 * adapter's view type is the type's ordinal, as HubMenuAdapter returns. Types other than browsable
 * and page get no offset.
 */
package se.tv4.tv4play.ui.tv.menu.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.menu.MenuItemType
import se.tv4.tv4playtab.R

class MenuSpacingDecorator(resources: Resources) : RecyclerView.ItemDecoration() {

    private val browsableSpacing = resources.getDimensionPixelOffset(R.dimen.hub_menu_category_spacing)
    private val pageSpacing = resources.getDimensionPixelOffset(R.dimen.hub_menu_page_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (val viewType = parent.adapter!!.getItemViewType(position)) {
            MenuItemType.BROWSABLE.ordinal -> {
                outRect.top = browsableSpacing
                // Because both top and bottom are set, two adjacent browsable rows end up
                // separated by twice browsableSpacing.
                outRect.bottom = browsableSpacing
            }
            MenuItemType.PAGE.ordinal -> {
                // A page row at position 0 gets a top offset of 0, so the list starts flush, while
                // one at position 2 gets pageSpacing.
                outRect.top = if (position == 0) 0 else pageSpacing
            }
        }
    }

}
