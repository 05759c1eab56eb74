package se.tv4.tv4play.ui.mobile.clips.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.recyclerview.isLastItem
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageItem

class VerticalSpacingDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an attached adapter the view type can't be read, so no offsets are set.
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or animated may have no adapter position, and it gets no spacing
        // then.
        if (position == RecyclerView.NO_POSITION) return

        // The first item gets only its own top spacing and no bottom spacing, even when it is the
        // only item.
        if (position == 0) {
            outRect.top = view.resources.getDimensionPixelSize(2131166599)
            return
        }

        val marginRect = Rect()
        marginRect.top = view.resources.getDimensionPixelSize(2131165364)
        // The last item gets extra bottom spacing
        marginRect.bottom = if (view.isLastItem(parent) && position > 0) {
            view.resources.getDimensionPixelSize(2131165752)
        } else {
            0
        }

        // Only pages and clips panel rows take the spacing, and any other view type keeps a zero
        // rect.
        when (adapter.getItemViewType(position)) {
            ClipsPageItem.ItemType.PAGES.ordinal -> outRect.set(marginRect)
            ClipsPageItem.ItemType.CLIPS_PANEL.ordinal -> outRect.set(marginRect)
        }
    }
}
