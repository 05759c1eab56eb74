/*
 * Displays program search results in a RecyclerView, one program card per result plus an optional
 * trailing load-more cell. The view type comes from each SearchItem, and onCreateViewHolder
 * accepts only types 0 and 4. When a program holder is bound, it builds tracking metadata from the
 * card's section title and search query. It turns that metadata into a click event, which it hands
 * to the onClick callback, and an impression event, which it keeps and exposes through
 * ImpressionProvider. The shared DIFF_CALLBACK lets ListAdapter work out list changes on
 * submitList.
 */
package se.tv4.tv4play.ui.mobile.search.programs

import java.util.Calendar
import java.util.TimeZone
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.common.SearchLoadMoreViewHolder
import se.tv4.tv4playtab.databinding.CellLoadingMoreBinding
import se.tv4.tv4playtab.databinding.CellSearchResultProgramBinding

class SearchProgramAdapter(private val onClick: (item: SearchItem.SearchProgramItem, clickEvent: ClickEvent.AssetClickEvent) -> Unit) :
    ListAdapter<SearchItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type comes from the item itself, so onCreateViewHolder must handle every
     * itemViewType a SearchItem can report.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    CellSearchResultProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchProgramViewHolder(binding)
            }

            4 -> {
                val binding = CellLoadingMoreBinding.inflate(LayoutInflater.from(parent.context), parent)
                SearchLoadMoreViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only program holders are bound; the load-more holder shows static content and needs no
        // data.
        if (holder is SearchProgramViewHolder) {
            // The cast relies on program holders only being created for items whose view type is
            // 0, which must be SearchProgramItem.
            val item = getItem(position) as SearchItem.SearchProgramItem
            holder.bind(item, onClick)
        }
    }

    class SearchProgramViewHolder(val binding: CellSearchResultProgramBinding) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {

        /**
         * Null until the first bind; each bind replaces it, so a recycled holder reports only its
         * current card.
         */
        private var impressionEvent: ImpressionEvent.AssetImpressionEvent? = null

        fun bind(
            card: SearchItem.SearchProgramItem,
            onClick: (item: SearchItem.SearchProgramItem, clickEvent: ClickEvent.AssetClickEvent) -> Unit
        ) {
            val asset = card.asset
            // The panel metadata is the same for every card in this list apart from the section
            // title.
            val panelMetaData = PanelMetaData("/search", null, card.sectionTitle, -1)
            val contentMetaData =
                AssetMetaData(panelMetaData, assetId = asset.id, searchTerm = card.searchQuery)
            impressionEvent = contentMetaData.toImpressionEvent() as ImpressionEvent.AssetImpressionEvent
            // The click event is built once per bind and captured by the card's click handler
            // below.
            val clickEvent = contentMetaData.toClickEvent() as ClickEvent.AssetClickEvent

            val view = binding.card
            // Setting the handler on every bind replaces the previous card's callback on recycled
            // views.
            view.onCardClicked = {
                onClick.invoke(card, clickEvent)
            }

            // An asset that is neither Movie nor Series gets no label binding here.
            when (asset) {
                is Movie -> {
                    view.bindMovie(
                        movie = asset,
                        provideNowUtc = { Calendar.getInstance(TimeZone.getTimeZone("UTC")) },
                    )

                }

                is Series -> {
                    view.bindSeries(
                        series = asset,
                    )
                }
            }
        }

        /**
         * Returns null, not an empty list, when the holder has never been bound.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            return impressionEvent?.let { listOf(it) }
        }

    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchItem>() {

            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                // Items count as the same entry only when they are equal.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                // Contents are compared with isSameAs, which is what decides whether a matching
                // item is redrawn.
                return oldItem.isSameAs(newItem)
            }
        }
    }
}
