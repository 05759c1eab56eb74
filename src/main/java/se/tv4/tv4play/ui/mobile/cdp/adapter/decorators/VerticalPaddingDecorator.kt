/*
 * Adds vertical spacing below content-page items, and for episode rows also above them, chosen by
 * the adapter's view type. Types that match no branch keep the zero offsets RecyclerView starts
 * each decoration with.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItemType
import se.tv4.tv4playtab.R

class VerticalPaddingDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the type is null, no branch matches and the offsets stay zero.
        val viewType = parent.adapter?.getItemViewType(position)

        when (viewType) {
            CdpPageItemType.TABS.id -> {
                // getDimensionPixelOffset truncates, while getDimensionPixelSize rounds and keeps
                // any non-zero size at least one pixel.
                outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.spacing_16)
            }
            CdpPageItemType.UPCOMING_EPISODE.id -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.next_episode_bottom_padding)
            }
            CdpPageItemType.DETAILS.id -> {
                outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.description_bottom_padding)
            }
            CdpPageItemType.CLIP_PANEL.id -> {
                outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.clip_bottom_padding)
            }
            CdpPageItemType.EPISODES_HEADER.id -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.padding_8)
            }
            // Offsets of neighbouring rows add up, so two adjacent episodes sit twice spacing_4
            // apart.
            CdpPageItemType.EPISODE.id, CdpPageItemType.UPSELL_EPISODE.id, CdpPageItemType.UPCOMING_UPSELL_EPISODE.id -> {
                outRect.top = view.resources.getDimensionPixelSize(R.dimen.spacing_4)
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.spacing_4)
            }
            CdpPageItemType.SIMILAR_TITLE.id -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.padding_2)
            }
        }
    }
}
