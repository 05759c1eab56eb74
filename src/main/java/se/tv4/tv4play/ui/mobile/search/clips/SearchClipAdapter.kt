/*
 * Shows clip search results in a RecyclerView, plus a load-more row. Each item's itemViewType
 * picks the holder: 1 builds a clip card holder and 4 builds the shared load-more holder. A clip
 * holder creates its tracking metadata on each bind, wires the card's click and more-button
 * callbacks to it, and keeps the impression event so impression tracking can read it through
 * ImpressionProvider. DiffUtil uses isSameAs for identity and equals for content.
 */
package se.tv4.tv4play.ui.mobile.search.clips

import java.util.Calendar
import java.util.TimeZone
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.common.SearchLoadMoreViewHolder
import se.tv4.tv4playtab.databinding.CellLoadingMoreBinding
import se.tv4.tv4playtab.databinding.CellSearchResultClipBinding

class SearchClipAdapter(
    private val onItemClick: (SearchItem.SearchClipItem, ClickEvent.AssetClickEvent) -> Unit,
    private val onMoreClick: (SearchItem.SearchClipItem, AssetMetaData) -> Unit
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = getItem(position).itemViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only clip holders get data. Load-more holders are shown as inflated, with nothing bound.
        if (holder is SearchClipViewHolder) {
            // This depends on every item whose view type builds a clip holder being a
            // SearchClipItem, otherwise the cast throws.
            val item = getItem(position) as SearchItem.SearchClipItem
            (holder as se.tv4.tv4play.ui.mobile.search.clips.SearchClipAdapter.SearchClipViewHolder).bind(item, onItemClick, onMoreClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> SearchClipViewHolder(CellSearchResultClipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // Any view type other than 1 or 4 throws, so every SearchItem passed to this adapter
            // must report one of those two.
            4 -> SearchLoadMoreViewHolder(CellLoadingMoreBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    class SearchClipViewHolder(private val binding: CellSearchResultClipBinding) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
        private var impressionEvent: ImpressionEvent.AssetImpressionEvent? = null

        fun bind(
            item: SearchItem.SearchClipItem,
            onClick: (SearchItem.SearchClipItem, ClickEvent.AssetClickEvent) -> Unit,
            onMoreClick: (SearchItem.SearchClipItem, AssetMetaData) -> Unit,
        ) {
            // Builds the tracking metadata: a search panel with the item's section title and -1 as
            // its last argument, plus the clip's id and the search query.
            val assetMetaData = AssetMetaData(
                PanelMetaData("/search", null, item.sectionTitle, -1),
                item.asset.id,
                item.searchQuery
            )

            // The event is rebuilt on every bind, so a recycled holder reports only the item it
            // shows now. The cast throws if a different event subtype comes back.
            impressionEvent = assetMetaData.toImpressionEvent() as ImpressionEvent.AssetImpressionEvent

            val clickEvent = assetMetaData.toClickEvent() as ClickEvent.AssetClickEvent

            binding.card
                .apply {
                    // Both callbacks capture this bind's item and metadata, replacing any that a
                    // recycled holder held before.
                    onCardClicked = { onClick(item, clickEvent) }
                    onCardMoreButtonClicked = { onMoreClick(item, assetMetaData) }
                }
                .bindClipCard(
                    clip = item.asset,
                    provideNowUtc = { Calendar.getInstance(TimeZone.getTimeZone("UTC")) },
                )
        }

        /**
         * Returns null until the first bind, and after that a one-element list with the latest
         * impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? = impressionEvent?.let { listOf(it) }
    }

    companion object {
        /**
         * Items are the same when isSameAs says so. The row is rebound only when equals finds the
         * contents have changed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SearchItem>() {
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = oldItem.isSameAs(newItem)
            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = (oldItem == newItem)
        }
    }
}
