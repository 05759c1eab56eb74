/*
 * Shows an episodes panel as a header, an optional "show all" button and a nested list of episode
 * cards. bindPanel turns the panel's episodes into list items, adds a load-more row when
 * pagination reports more, and submits them to a nested ListAdapter that DIFF_CALLBACK diffs. The
 * adapter is rebuilt only when the panel id or tracking metadata changes. Clicks go back to the
 * outer callbacks together with the panel and the card's current position. Impressions come from
 * the panel metadata plus each bound EpisodeViewHolder's asset metadata.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindEpisodeCardDetails
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4play.ui.mobile.page.hasEnoughItems
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemPlayableAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding

class EpisodesPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onShowAll: ((panel: EpisodesPanel, panelMetaData: PanelMetaData?) -> Unit)?,
    internal val onItemClick: (EpisodesPanel, Int, Episode) -> Unit,
    internal val onItemMoreClick: (EpisodesPanel, Int, Episode) -> Unit,
    private val onLoadMorePanelItems: (loadMoreUrl: String) -> Unit
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    private val binding = CellContentPageItemsPanelBinding.bind(itemView)
    /**
     * Last bound panel and metadata, kept only so the next bindPanel can decide whether the
     * current adapter can be reused.
     */
    private var panel: EpisodesPanel? = null
    private var panelMetaData: PanelMetaData? = null

    fun bindPanel(panel: EpisodesPanel, panelMetaData: PanelMetaData?) {
        binding.apply {
            detailText.setText(panel.title)
            // The button shows only when a callback exists and hasEnoughItems accepts the panel.
            showAll.setVisible(onShowAll != null && hasEnoughItems(panel))
            onShowAll?.let { action ->
                showAll.setOnClickListener { action.invoke(panel, panelMetaData) }
            }

            // The existing adapter is only reused for the same panel and tracking data
            val adapter = if (items.adapter != null &&
                this@EpisodesPanelViewHolder.panel?.id == panel.id &&
                this@EpisodesPanelViewHolder.panelMetaData == panelMetaData) {
                // If the list holds an adapter of another type, the safe cast gives null and a new
                // adapter is built below.
                items.adapter as? EpisodesPanelItemsAdapter
            } else {
                null
            } ?: run {
                // The click lambdas capture this bind's panel, which is one reason a new adapter
                // is needed when the panel or metadata changes. List setup runs once for each new
                // adapter, not on every bind.
                EpisodesPanelItemsAdapter(
                    trackingManager = trackingManager,
                    panelMetaData = panelMetaData,
                    onClick = { episode, index -> onItemClick.invoke(panel, index, episode) },
                    onMoreClick = { episode, index -> onItemMoreClick.invoke(panel, index, episode) },
                    onLoadMore = onLoadMorePanelItems
                ).also { adapter ->
                    items.setupAssetsPanelList(
                        adapter = adapter,
                        trackingManager = trackingManager,
                        impressionCache = impressionCache
                    )
                }
            }

            // For example, three episodes with pagination.hasMore true give four items: three
            // EpisodeItems followed by one LoadMoreItem.
            val items = panel.content.items.map { episode ->
                EpisodesPanelItemsAdapter.EpisodesPanelItem.EpisodeItem(episode)
            } + panel.content.pagination.let { pagination ->
                if (pagination.hasMore) {
                    listOf(EpisodesPanelItemsAdapter.EpisodesPanelItem.LoadMoreItem(panel))
                } else {
                    emptyList()
                }
            }

            // ListAdapter diffs the new list against the previous one, so rebinding the same panel
            // only updates the rows that changed.
            adapter.submitList(items)

            // These are stored only after the reuse check, because that check compares against the
            // previous bind's values.
            this@EpisodesPanelViewHolder.panel = panel
            this@EpisodesPanelViewHolder.panelMetaData = panelMetaData
        }
    }

    /**
     * The panel's own impression comes first when metadata exists, followed by whatever the nested
     * list collects from its visible holders.
     */
    override fun getImpressions(): List<ImpressionEvent> = listOfNotNull(panelMetaData?.toImpressionEvent()) + binding.items.collectImpressions()

    /**
     * Holds two row kinds, episode cards and a trailing load-more row. Tracking metadata and
     * callbacks are fixed for the life of each adapter instance.
     */
    class EpisodesPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val panelMetaData: PanelMetaData?,
        private val onClick: (Episode, Int) -> Unit,
        private val onMoreClick: (Episode, Int) -> Unit,
        private val onLoadMore: (loadMoreUrl: String) -> Unit
    ) : ListAdapter<EpisodesPanelItemsAdapter.EpisodesPanelItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
        // The enum id doubles as the RecyclerView view type, so onCreateViewHolder and
        // onBindViewHolder branch on the same numbers.
        override fun getItemViewType(position: Int): Int {
            val type: EpisodesPanelItemType = getItem(position).type
            return type.id
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == EpisodesPanelItemType.EPISODE.id) {
                // The view type comes from the item's type, so this cast is safe
                val episode: Episode = (getItem(position) as EpisodesPanelItem.EpisodeItem).episode
                val castHolder = holder as EpisodeViewHolder
                // When the panel has no metadata, this stays null and the card reports no
                // impression.
                val assetMetaData = panelMetaData?.createAssetMetaData(episode, null)
                castHolder.assetMetaData = assetMetaData
                castHolder.binding.card.apply {
                    // Reading bindingAdapterPosition at click time, rather than capturing
                    // position, keeps the reported index correct after items are inserted or
                    // removed without a rebind.
                    onCardClicked = {
                        castHolder.onClick.invoke(episode, castHolder.bindingAdapterPosition)
                    }
                    onCardMoreButtonClicked = {
                        castHolder.onMoreClick.invoke(episode, castHolder.bindingAdapterPosition)
                    }
                    bindEpisodeCardDetails(
                        episode = episode,
                        provideNowUtc = { DateTimeUtils.gmtCalendar },
                        isTvGui = false,
                        showSeriesTitle = false
                    )
                }
            } else if (viewType == EpisodesPanelItemType.LOAD_MORE.id) {
                // The view type comes from the item's type, so this cast is safe
                val loadMorePanel: EpisodesPanel = (getItem(position) as EpisodesPanelItem.LoadMoreItem).panel
                val castHolder = holder as PanelLoadMoreViewHolder
                // The load-more row is given the panel's id.
                castHolder.loadMore(loadMorePanel.id, true)
            } else {
                // Only two item kinds exist, so this is reached only if a new type is added
                // without a branch here.
                throw IllegalArgumentException("Unknown item type")
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == EpisodesPanelItemType.EPISODE.id) {
                EpisodeViewHolder(
                    binding = CellContentPageItemPlayableAssetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    trackingManager = trackingManager,
                    onClick = onClick,
                    onMoreClick = onMoreClick
                )
            } else if (viewType == EpisodesPanelItemType.LOAD_MORE.id) {
                return PanelLoadMoreViewHolder(
                    binding = CellContentPageItemLoadMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    onLoadMore = onLoadMore
                )
            } else {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        // Reports an impression only for the metadata set by the adapter at its most recent bind.
        class EpisodeViewHolder(
            val binding: CellContentPageItemPlayableAssetBinding,
            val trackingManager: TrackingManager,
            val onClick: (Episode, Int) -> Unit,
            val onMoreClick: (Episode, Int) -> Unit
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
            var assetMetaData: AssetMetaData? = null

            /**
             * Returns null, not an empty list, until a bind gives it metadata.
             */
            override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let { listOf(it.toImpressionEvent()) }
        }

        // Each subclass fixes its own type, which tells the adapter what view type and binding
        // logic to use.
        sealed class EpisodesPanelItem(val type: EpisodesPanelItemType) {
            data class EpisodeItem(val episode: Episode) :
                EpisodesPanelItem(EpisodesPanelItemType.EPISODE)

            data class LoadMoreItem(val panel: EpisodesPanel) :
                EpisodesPanelItem(EpisodesPanelItemType.LOAD_MORE)
        }

        enum class EpisodesPanelItemType(val id: Int) {
            EPISODE(id = 0),
            LOAD_MORE(id = 1)
        }

        companion object {
            val DIFF_CALLBACK: DiffUtil.ItemCallback<EpisodesPanelItem> =
                object : DiffUtil.ItemCallback<EpisodesPanelItem>() {
                    // Both subclasses are data classes, so equality compares the wrapped episode
                    // or panel.
                    override fun areContentsTheSame(
                        oldItem: EpisodesPanelItem,
                        newItem: EpisodesPanelItem
                    ): Boolean = newItem == oldItem

                    // Only two episode items with the same id count as the same row. A
                    // LoadMoreItem never matches, so DiffUtil treats it as removed and reinserted
                    // on every submit.
                    override fun areItemsTheSame(
                        oldItem: EpisodesPanelItem,
                        newItem: EpisodesPanelItem
                    ): Boolean {
                        return (newItem is EpisodesPanelItem.EpisodeItem) && oldItem is EpisodesPanelItem.EpisodeItem && newItem.episode.id == oldItem.episode.id
                    }
                }
        }
    }
}
