package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageItemClickHandler
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellContentPageChannelEpgPanelBinding

internal class ChannelPanelEpgViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onItemClick: ContentPageItemClickHandler,
    private val onMoreButtonClick: Function1<String?, Unit>,
    private val onUpgradePackageCtaClicked: Function0<Unit>,
    private val onLoadMorePanelItems: Function1<String?, Unit>,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    private val binding: CellContentPageChannelEpgPanelBinding

    var panelMetaData: PanelMetaData? = null

    /**
     * The panel's own event comes first, followed by one per visible item; without panel metadata
     * only item impressions are reported.
     */
    override val impressions: List<Any?>
        get() = buildList {
            panelMetaData?.toImpressionEvent()?.let { add(it) }
            addAll(binding.items.collectImpressions())
        }

    init {
        val id = R.id.items
        // The binding is built by hand, so a layout without the items view fails here at
        // construction rather than later on first use.
        val items = ViewBindings.findChildViewById<RecyclerView>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")

        binding = CellContentPageChannelEpgPanelBinding(itemView as ConstraintLayout, items)
    }

    // Puts half the spacing between grid columns and the full spacing below each item.
    class ChannelEpgMarginDecorator(private val margin: Int) : RecyclerView.ItemDecoration() {
        /**
         * Outer edges get no horizontal spacing, and inner gaps get half from each neighbour. With
         * a 20 margin and 3 columns, the middle column gets 10 left and 10 right, so each gap
         * totals 20.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Without a grid manager this falls back to a single column.
            val spanCount = (parent.layoutManager as GridLayoutManager?)?.spanCount ?: 1
            // Throws if the item is not laid out by a GridLayoutManager, because the cast is
            // unchecked.
            val params = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = params.spanIndex
            val spanSize = params.spanSize
            if (spanIndex != 0) {
                outRect.left = margin / 2
            }
            if (spanIndex + spanSize != spanCount) {
                outRect.right = margin / 2
            }
            outRect.bottom = margin
        }
    }
}
