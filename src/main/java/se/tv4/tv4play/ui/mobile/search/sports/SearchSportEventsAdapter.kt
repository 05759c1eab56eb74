/*
 * Binds sports-event search items and a load-more cell into a RecyclerView, choosing the cell by
 * each item's itemViewType. Every bind builds tracking metadata for the event. The impression
 * event is stored on the holder, where the impression tracker reads it through ImpressionProvider,
 * and the card's click is wired to the constructor callback with the matching click event.
 * DiffUtil compares items by isSameAs for identity and by equality for content, so submitList only
 * rebinds rows that changed.
 */
package se.tv4.tv4play.ui.mobile.search.sports

import java.util.Calendar
import java.util.TimeZone
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent.AssetClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent.AssetImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindSportEventCard
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.common.SearchLoadMoreViewHolder
import se.tv4.tv4playtab.databinding.CellLoadingMoreBinding
import se.tv4.tv4playtab.databinding.CellSearchResultSportEventBinding

class SearchSportEventsAdapter(
    private val onClick: (SearchItem.SearchSportEventItem, AssetClickEvent) -> Unit,
) : ListAdapter<SearchItem, ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only view types 2 and 4 are handled; any other itemViewType reported by a SearchItem
        // throws here.
        return when (viewType) {
            2 -> {
                val binding = CellSearchResultSportEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchSportEventViewHolder(binding)
            }
            4 -> {
                val binding = CellLoadingMoreBinding.inflate(LayoutInflater.from(parent.context), parent)
                SearchLoadMoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Load-more holders have nothing to bind.
        if (holder is SearchSportEventViewHolder) {
            // The cast assumes that the item at a view-type-2 position is a SearchSportEventItem.
            val searchItem = getItem(position) as SearchItem.SearchSportEventItem
            val sportEvent = searchItem.asset

            // Panel path, section title and search query go into one metadata object, so the
            // impression and click events built from it carry the same context.
            val assetMetaData = AssetMetaData(
                panelMetaData = PanelMetaData("/search", null, searchItem.sectionTitle, -1),
                assetId = sportEvent.id,
                searchTerm = searchItem.searchQuery,
            )

            // Overwritten on every bind, so a recycled holder reports the event it now shows
            // rather than the previous one.
            holder.impressionEvent = assetMetaData.toImpressionEvent() as AssetImpressionEvent
            val event = assetMetaData.toClickEvent() as AssetClickEvent
            // The lambda captures this row's item and event, and each rebind replaces it with the
            // current row's values.
            holder.binding.card.onCardClicked = { onClick(searchItem, event) }
            // The card receives a factory that returns a UTC calendar on each call rather than one
            // fixed instance.
            holder.binding.card.bindSportEventCard(sportEvent) { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    class SearchSportEventViewHolder(val binding: CellSearchResultSportEventBinding) : ViewHolder(binding.root), ImpressionProvider {

        /**
         * Null until the first bind, in which case getImpressions returns null instead of an empty
         * list.
         */
        var impressionEvent: AssetImpressionEvent? = null

        override fun getImpressions(): List<ImpressionEvent>? = impressionEvent?.let { listOf(it) }
    }

    companion object {
        private val diffCallback = object : ItemCallback<SearchItem>() {
            // Decides whether an old and a new item are the same row; areContentsTheSame is asked
            // only when this returns true.
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                return oldItem.isSameAs(newItem)
            }

            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
