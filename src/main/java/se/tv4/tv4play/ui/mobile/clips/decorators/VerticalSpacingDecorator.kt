/*
 * Adds vertical spacing between rows of the clips page list. The first row gets only a top gap.
 * Pages and clips panel rows get a top gap, plus extra bottom space when they are the last row.
 */
package se.tv4.tv4play.ui.mobile.clips.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.recyclerview.isLastItem
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageItem
import se.tv4.tv4playtab.R

class VerticalSpacingDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) return

        if (position == 0) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.clips_page_first_item_spacing)
            return
        }

        val marginRect = Rect()
        marginRect.top = view.resources.getDimensionPixelSize(R.dimen.clips_page_item_spacing)
        // The last item gets extra bottom spacing
        marginRect.bottom = if (view.isLastItem(parent) && position > 0) {
            view.resources.getDimensionPixelSize(R.dimen.search_pages_last_item_spacing)
        } else {
            0
        }

        // Only the pages and clips panel view types take these margins; any other type leaves
        // outRect as it came in.
        when (adapter.getItemViewType(position)) {
            ClipsPageItem.ItemType.PAGES.ordinal -> outRect.set(marginRect)
            ClipsPageItem.ItemType.CLIPS_PANEL.ordinal -> outRect.set(marginRect)
        }
    }
}
