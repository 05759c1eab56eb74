/*
 * Turns a list of SearchItem values into rows. Each item names its view type, onCreateViewHolder
 * maps that type to a view holder, and onBindViewHolder fills the holder and wires its clicks.
 * Program, clip and sport event rows build tracking metadata from the item's asset, section title
 * and query. They attach a click listener that passes the prepared click event to onItemClick and
 * keep an impression event on the holder. Page rows send a click event but get no impression
 * event, and headers only show titles. ListAdapter diffs each submitted list with diffCallback.
 */
package se.tv4.tv4play.ui.mobile.search.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.widgets.view.setVisibleIf
import se.tv4.tv4play.ui.mobile.search.common.SearchHistorySectionHeaderViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.common.SearchLoadMoreViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchSectionHeaderViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchSimpleClipViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchSimplePageViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchSimpleProgramViewHolder
import se.tv4.tv4play.ui.mobile.search.common.SearchSimpleSportEventViewHolder
import se.tv4.tv4playtab.databinding.CellLoadingMoreBinding
import se.tv4.tv4playtab.databinding.CellSearchHistorySectionHeaderBinding
import se.tv4.tv4playtab.databinding.CellSearchResultSimpleClipBinding
import se.tv4.tv4playtab.databinding.CellSearchResultSimplePageBinding
import se.tv4.tv4playtab.databinding.CellSearchResultSimpleProgramBinding
import se.tv4.tv4playtab.databinding.CellSearchResultSimpleSportEventBinding
import se.tv4.tv4playtab.databinding.CellSearchSectionHeaderBinding

/**
 * One-row-per-item list of mixed search results with section headers; onItemClick gets the item
 * and its click event, onClearHistory (when given) is offered on the history header.
 */
class SearchSimpleItemsAdapter(
    private val onItemClick: (SearchItem, ClickEvent) -> Unit,
    private val onClearHistory: (() -> Unit)?,
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The view type is read from the item itself, so every SearchItem kind must report one of the
     * constants handled below; any other value makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SearchItem.VIEW_TYPE_PROGRAM -> SearchSimpleProgramViewHolder(CellSearchResultSimpleProgramBinding.inflate(inflater, parent, false))
            SearchItem.VIEW_TYPE_CLIP -> SearchSimpleClipViewHolder(CellSearchResultSimpleClipBinding.inflate(inflater, parent, false))
            SearchItem.VIEW_TYPE_SPORT_EVENT -> SearchSimpleSportEventViewHolder(CellSearchResultSimpleSportEventBinding.inflate(inflater, parent, false))
            SearchItem.VIEW_TYPE_PAGE -> SearchSimplePageViewHolder(CellSearchResultSimplePageBinding.inflate(inflater, parent, false))
            SearchItem.VIEW_TYPE_LOAD_MORE -> SearchLoadMoreViewHolder(CellLoadingMoreBinding.inflate(inflater, parent))
            SearchItem.VIEW_TYPE_SECTION_HEADER -> SearchSectionHeaderViewHolder(CellSearchSectionHeaderBinding.inflate(inflater, parent, false))
            SearchItem.VIEW_TYPE_HISTORY_SECTION_HEADER -> SearchHistorySectionHeaderViewHolder(CellSearchHistorySectionHeaderBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast matches the holder that onCreateViewHolder chose from the same item's view
        // type. The load-more holder has no branch and gets nothing bound.
        when (holder) {
            is SearchSectionHeaderViewHolder -> holder.binding.titleText.text = (item as SearchItem.SearchSectionHeader).sectionTitle
            is SearchHistorySectionHeaderViewHolder -> {
                holder.binding.titleText.text = (item as SearchItem.SearchHistorySectionHeader).sectionTitle
                // Without an onClearHistory callback the clear button is hidden rather than left
                // doing nothing.
                holder.binding.clearButton.setVisibleIf(onClearHistory != null)
                holder.binding.clearButton.setOnClickListener { onClearHistory?.invoke() }
            }
            is SearchSimplePageViewHolder -> {
                val page = (item as SearchItem.SearchPageItem).asset
                holder.binding.titleText.text = page.title
                // A page row is tracked with no section title. Its click event is built here at
                // bind time, so a tap reports the query the row was bound with.
                val clickEvent = metaData(item, null).toClickEvent()
                holder.binding.root.setOnClickListener { onItemClick(item, clickEvent) }
            }
            is SearchSimpleProgramViewHolder -> {
                val program = (item as SearchItem.SearchProgramItem).asset
                holder.binding.titleText.text = program.title
                // The impression event is kept on the holder rather than sent here.
                holder.impressionEvent = bindAsset(holder, item, item.sectionTitle)
            }
            is SearchSimpleClipViewHolder -> {
                val clip = (item as SearchItem.SearchClipItem).asset
                holder.binding.titleText.text = clip.title
                holder.impressionEvent = bindAsset(holder, item, item.sectionTitle)
            }
            is SearchSimpleSportEventViewHolder -> {
                val sportEvent = (item as SearchItem.SearchSportEventItem).asset
                holder.binding.titleText.text = sportEvent.title
                holder.impressionEvent = bindAsset(holder, item, item.sectionTitle)
            }
        }
    }

    // Search rows sit in no numbered panel, so the row index is -1 as in the other search lists.
    private fun metaData(item: SearchItem, sectionTitle: String?) =
        AssetMetaData(PanelMetaData("/search", null, sectionTitle, -1), item.asset?.id ?: "", item.searchQuery)

    /**
     * Builds the metadata once and derives both events from it, so clicks and impressions report
     * the same path, section, asset id and query. The cast expects that metadata to give an asset
     * impression event.
     */
    private fun bindAsset(holder: RecyclerView.ViewHolder, item: SearchItem, sectionTitle: String): ImpressionEvent.AssetImpressionEvent {
        val assetMetaData = metaData(item, sectionTitle)
        val clickEvent = assetMetaData.toClickEvent()
        holder.itemView.setOnClickListener { onItemClick(item, clickEvent) }
        return assetMetaData.toImpressionEvent() as ImpressionEvent.AssetImpressionEvent
    }

    companion object {
        /**
         * isSameAs decides whether two entries are the same row, so that row can be kept or moved;
         * equality then decides whether onBindViewHolder runs again to refresh it.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SearchItem>() {
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = oldItem.isSameAs(newItem)
            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = oldItem == newItem
        }
    }
}
