package se.tv4.tv4play.ui.mobile.clips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.clips.adapters.holders.PagesViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ClipsPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.LoadMoreViewHolder
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4playtab.R

/**
 * The rows of the clips list: the page selector, one row per clips panel and a trailing load-more
 * cell. Panel callbacks get the panel id; the view type is the item type's ordinal.
 */
class ClipsPageAdapter(
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    val onSelectPageClick: (Page) -> Unit,
    private val onAssetClick: (String, String) -> Unit,
    private val onMoreClick: (ContextMenuConfig, String) -> Unit,
    private val onShowAllClick: (String) -> Unit,
    private val onLoadMorePanels: () -> Unit,
    private val onLoadMorePanelItems: (String) -> Unit,
    val hideErrorDialogAction: Boolean,
) : ListAdapter<ClipsPageItem, RecyclerView.ViewHolder>(itemDiffCallback) {

    /** The tracked page name of the panels' impressions and clicks. */
    var currentPageId: String? = null

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ClipsPageItem.ItemType.values().getOrNull(viewType)) {
            ClipsPageItem.ItemType.PAGES -> PagesViewHolder(
                inflater.inflate(R.layout.cell_clips_page_pages, parent, false),
                onSelectPageClick,
            )
            ClipsPageItem.ItemType.CLIPS_PANEL -> ClipsPanelViewHolder(
                itemView = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false),
                trackingManager = trackingManager,
                impressionCache = impressionCache,
                onShowAllClick = { panel, _ -> onShowAllClick(panel.id) },
                onItemClick = { panel, clip, _ -> onAssetClick(clip.id, panel.id) },
                onItemMoreClick = { panel, clip, _ -> onMoreClick(clip.clipToConfig(), panel.id) },
                onLoadMorePanelItems = onLoadMorePanelItems,
            )
            ClipsPageItem.ItemType.LOAD_MORE_CELL -> LoadMoreViewHolder(
                inflater.inflate(R.layout.cell_content_page_item_load_more, parent, false),
                onLoadMorePanels,
            )
            null -> throw IllegalArgumentException("Unknown item type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.type) {
            ClipsPageItem.ItemType.PAGES -> {
                val data = item.data as ClipsPageItem.PagesItemData
                val pagesList = (holder as PagesViewHolder).binding.pagesList
                val pagesAdapter = pagesList.adapter as? PagesAdapter ?: PagesAdapter(holder.itemClickListener).also {
                    pagesList.layoutManager = LinearLayoutManager(pagesList.context, RecyclerView.HORIZONTAL, false)
                    pagesList.adapter = it
                }
                pagesAdapter.setPages(data.pages)
            }
            ClipsPageItem.ItemType.CLIPS_PANEL -> {
                val data = item.data as ClipsPageItem.PanelItemData
                val metaData = PanelMetaData(currentPageId.orEmpty(), data.panel.id, data.panel.title, position)
                (holder as ClipsPanelViewHolder).bind(data.panel, metaData, data.selectedClipId)
            }
            // Binding the load-more cell asks for the next panels.
            ClipsPageItem.ItemType.LOAD_MORE_CELL -> (holder as LoadMoreViewHolder).invokeLoadMore()
        }
    }

    companion object {
        private val itemDiffCallback = object : DiffUtil.ItemCallback<ClipsPageItem>() {
            override fun areItemsTheSame(oldItem: ClipsPageItem, newItem: ClipsPageItem): Boolean {
                val oldData = oldItem.data
                val newData = newItem.data
                return oldItem.type == newItem.type &&
                    (oldData !is ClipsPageItem.PanelItemData || oldData.panel.id == (newData as ClipsPageItem.PanelItemData).panel.id)
            }

            // A load-more cell never counts as unchanged, so each update rebinds it.
            override fun areContentsTheSame(oldItem: ClipsPageItem, newItem: ClipsPageItem): Boolean =
                oldItem.type != ClipsPageItem.ItemType.LOAD_MORE_CELL && oldItem == newItem
        }
    }
}
