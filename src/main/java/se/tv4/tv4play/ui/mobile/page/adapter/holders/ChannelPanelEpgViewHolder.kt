/*
 * Shows a channel panel as a grid of channel cells inside a content page row and reports
 * impressions for it. bindPanel stores the panel's tracking metadata and builds a fresh items
 * adapter whose clicks carry the panel's id and title. It sets up the grid once, puts the items in
 * order and sizes their spans so the upgrade call to action fills a whole row. getImpressions
 * combines the stored metadata with the inner list's impressions, so it reflects the panel bound
 * last.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter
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
    private val onMoreButtonClick: (ChannelMoreInfoConfig) -> Unit,
    private val onUpgradePackageCtaClicked: Function0<Unit>,
    private val onLoadMorePanelItems: Function1<String?, Unit>,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    private val binding = CellContentPageChannelEpgPanelBinding.bind(itemView)

    /**
     * Replaced on every bind; getImpressions adds a panel impression only while this is non-null.
     */
    var panelMetaData: PanelMetaData? = null

    override fun getImpressions(): List<ImpressionEvent> = buildList {
        panelMetaData?.toImpressionEvent()?.let { add(it) }
        addAll(binding.epgList.collectImpressions())
    }

    /**
     * Channels the user can watch come first; when some are locked, an upgrade call to action
     * goes before them, and a load-more cell ends the grid while more channels exist.
     */
    fun bindPanel(panel: ChannelPanel, panelMetaData: PanelMetaData?) {
        this.panelMetaData = panelMetaData
        // Sets both the grid's span count and the width of the call to action.
        val columns = itemView.resources.getInteger(R.integer.content_page_columns)
        // Channel clicks reach onItemClick with the panel id, the panel title and the channel's
        // hasAccess value as the fourth argument.
        val adapter = ChannelPanelItemsAdapter(
            trackingManager,
            panelMetaData,
            { channelId, hasAccess -> onItemClick(channelId, panel.id, panel.title, hasAccess) },
            onMoreButtonClick,
            onUpgradePackageCtaClicked,
            onLoadMorePanelItems,
        )
        // The layout manager and decoration are added only on the first bind, so a recycled holder
        // does not stack decorations, and the span count stays the one read on that first bind.
        if (binding.epgList.layoutManager == null) {
            binding.epgList.layoutManager = GridLayoutManager(itemView.context, columns)
            binding.epgList.addItemDecoration(ChannelEpgMarginDecorator(itemView.resources.getDimensionPixelSize(R.dimen.content_page_panel_item_spacing)))
        }
        binding.epgList.setupAssetsPanelList(adapter, trackingManager, impressionCache)
        // Example: channels A (access), B (locked) and C (access) on a panel with more pages give
        // the order A, C, call to action, B, load more.
        val accessible = panel.content.items.filter { it.hasAccess }.map { ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem(it) }
        val locked = panel.content.items.filterNot { it.hasAccess }.map { ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem(it) }
        val items = mutableListOf<ChannelPanelItemsAdapter.ChannelPanelItem>()
        items.addAll(accessible)
        if (locked.isNotEmpty()) {
            items.add(ChannelPanelItemsAdapter.ChannelPanelItem.UpgradePackageCtaItem)
        }
        items.addAll(locked)
        if (panel.content.pagination.hasMore) {
            items.add(ChannelPanelItemsAdapter.ChannelPanelItem.LoadMoreItem(panel))
        }
        (binding.epgList.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (items.getOrNull(position) is ChannelPanelItemsAdapter.ChannelPanelItem.UpgradePackageCtaItem) columns else 1
        }
        adapter.submitList(items)
    }

    // Puts half the spacing between grid columns and the full spacing below each item.
    class ChannelEpgMarginDecorator(private val margin: Int) : RecyclerView.ItemDecoration() {
        /**
         * Example with 3 columns and margin 16: the left cell gets right 8, the middle cell gets 8
         * on each side, the right cell gets left 8, and the full-width call to action gets no side
         * offset; each cell gets bottom 16.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spanCount = (parent.layoutManager as GridLayoutManager?)?.spanCount ?: 1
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
