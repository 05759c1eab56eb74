/*
 * Shows a titled horizontal list of clips with an optional show-all button, and reports
 * impressions for the panel and for each visible clip. Each bind either keeps the nested
 * ClipsPanelItemsAdapter or builds a new one. It then maps the panel's clips to items, each
 * flagged as playing or not, and appends a load-more row when pagination says there is more.
 * currentPanel and currentMetaData are written last, so the next bind compares against them and
 * click callbacks read the newest panel.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4play.ui.mobile.page.hasEnoughItems
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemPlayableAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding

class ClipsPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onShowAllClick: ((ClipsPanel, PanelMetaData?) -> Unit)?,
    internal val onItemClick: (ClipsPanel, Clip, Int) -> Unit,
    internal val onItemMoreClick: (ClipsPanel, Clip, Int) -> Unit,
    private val onLoadMorePanelItems: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    private val binding = CellContentPageItemsPanelBinding.bind(itemView)

    /**
     * Last bound panel; the click callbacks of a reused adapter read it, so they report the latest
     * panel and index rather than the one captured when the adapter was built.
     */
    private var currentPanel: ClipsPanel? = null
    private var currentMetaData: PanelMetaData? = null

    /**
     * The panel impression comes first and is omitted when metadata is null; the nested list's
     * impressions follow.
     */
    override fun getImpressions(): List<ImpressionEvent> = listOfNotNull(currentMetaData?.toImpressionEvent()) + binding.items.collectImpressions()

    fun bind(
        panel: ClipsPanel,
        metaData: PanelMetaData?,
        currentlyPlayingClipId: String?,
    ) {

        binding.detailText.text = panel.title

        binding.showAll.apply {
            // The button shows only with a callback and enough items; the listener captures this
            // bind's panel and metaData and is replaced on every bind that has a callback.
            setVisible(onShowAllClick != null && hasEnoughItems(panel))
            if (onShowAllClick != null) {
                setOnClickListener {
                    onShowAllClick.invoke(
                        panel,
                        metaData,
                    )
                }
            }
        }

        // Null on first bind, when the panel id or metadata changed, or when the attached adapter
        // is not a ClipsPanelItemsAdapter, because the as? cast yields null.
        val currentAdapter =
            binding.items.adapter
                ?.takeIf {
                    // The adapter is reused only for the same panel id and equal metadata, because
                    // it holds metaData and its clicks resolve by panel id; otherwise a new one is built
                    // so clicks and tracking don't report a stale panel.
                    currentPanel?.id == panel.id && currentMetaData == metaData
                }?.let {
                    it as? ClipsPanelItemsAdapter
                }

        // Only a newly built adapter goes through setupAssetsPanelList; a reused one keeps the
        // listeners already installed.
        val adapter =
            currentAdapter ?: ClipsPanelItemsAdapter(
                trackingManager = trackingManager,
                metaData = metaData,
                onClick = { clip ->
                    val shownPanel = currentPanel ?: panel
                    onItemClick.invoke(
                        shownPanel,
                        clip,
                        shownPanel.content.items.indexOfFirst {
                            // indexOfFirst gives -1 when no item in the shown panel has this
                            // clip's id.
                            it.id == clip.id
                        },
                    )
                },
                onMoreClick = { clip ->
                    val shownPanel = currentPanel ?: panel
                    onItemMoreClick.invoke(
                        shownPanel,
                        clip,
                        shownPanel.content.items.indexOfFirst {
                            it.id == clip.id
                        },
                    )
                },
                onLoadMore = onLoadMorePanelItems,
            ).also {
                // Attaches the new adapter, or swaps it in over the old one, and installs the
                // impression tracking.
                binding.items.setupAssetsPanelList(
                    it,
                    trackingManager,
                    impressionCache,
                )
            }

        val mappedItems =
            panel.content.items.map {
                // Only the clip whose id equals currentlyPlayingClipId is flagged; for ids a, b, c
                // with "b" playing, the flags are false, true, false.
                ClipsPanelItemsAdapter.ClipsPanelItem.ClipItem(it, it.id == currentlyPlayingClipId)
            }

        val items =
            when {
                // The load-more row always goes last; 10 clips with hasMore give 11 items.
                panel.content.pagination.hasMore -> {
                    mappedItems + ClipsPanelItemsAdapter.ClipsPanelItem.LoadMoreItem(panel)
                }

                else -> {
                    mappedItems
                }
            }

        // DiffUtil compares this list against the previous one using diffCallback, so unchanged
        // rows are not rebound.
        adapter.submitList(items)

        // Stored only after the submit, so the reuse check in the next bind sees this bind's
        // values.
        currentPanel = panel
        currentMetaData = metaData
    }

    /**
     * Renders clip cards plus an optional trailing load-more row; the panel-level callbacks are
     * handed in, so rows know only their clip.
     */
    class ClipsPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val metaData: PanelMetaData?,
        private val onClick: (Clip) -> Unit,
        private val onMoreClick: (Clip) -> Unit,
        private val onLoadMore: (String) -> Unit,
    ) : ListAdapter<ClipsPanelItemsAdapter.ClipsPanelItem, RecyclerView.ViewHolder>(
            diffCallback,
        ) {
            enum class ClipsPanelItemType(val id: Int) {
                CLIP(0),
                LOAD_MORE(1),
            }

            /**
             * The view type is the id of the item's type enum, which onCreateViewHolder and
             * onBindViewHolder switch on.
             */
            override fun getItemViewType(position: Int) = getItem(position).type.id

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder =
                when (viewType) {
                    ClipsPanelItemType.CLIP.id -> {
                        // The callbacks passed here are overwritten on every bind below.
                        ClipViewHolder(
                            CellContentPageItemPlayableAssetBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false,
                            ),
                            trackingManager,
                            onClick,
                            onMoreClick,
                        )
                    }

                    ClipsPanelItemType.LOAD_MORE.id -> {
                        PanelLoadMoreViewHolder(
                            CellContentPageItemLoadMoreBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                            ),
                            onLoadMore,
                        )
                    }

                    else -> {
                        // Any id outside the enum is rejected rather than given a blank view.
                        throw IllegalArgumentException("Unknown viewType: $viewType")
                    }
                }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
            ) {
                when (getItemViewType(position)) {
                    ClipsPanelItemType.CLIP.id -> {
                        // The cast holds because the view type id matched CLIP.
                        val item = getItem(position) as ClipsPanelItem.ClipItem
                        val clip = item.clip

                        with(holder as ClipViewHolder) {
                            // Null panel metadata leaves this null, so the holder reports no
                            // impression.
                            assetMetaData = metaData?.createAssetMetaData(clip, null)

                            // The adapter's callbacks, not the holder's: a holder made by the adapter
                            // of another panel is rebound here after swapAdapter, and its callbacks
                            // name that panel.
                            binding.card.apply {
                                onCardClicked = { this@ClipsPanelItemsAdapter.onClick(clip) }
                                onCardMoreButtonClicked = { this@ClipsPanelItemsAdapter.onMoreClick(clip) }

                                bindClipCard(
                                    clip = clip,
                                    provideNowUtc = { DateTimeUtils.gmtCalendar },
                                )
                            }
                        }
                    }

                    ClipsPanelItemType.LOAD_MORE.id -> {
                        // The cast holds because the view type id matched LOAD_MORE.
                        val item = getItem(position) as ClipsPanelItem.LoadMoreItem
                        (holder as PanelLoadMoreViewHolder).loadMore(item.panel.id, true)
                    }

                    else -> throw IllegalArgumentException("Unknown item type")
                }
            }

            companion object {
                /**
                 * Two ClipItems are the same row only when their clip ids match. A LoadMoreItem
                 * never matches, so DiffUtil replaces it on every submit. Contents use data-class
                 * equality, so toggling playing on the same clip rebinds just that row.
                 */
                private val diffCallback =
                    object : DiffUtil.ItemCallback<ClipsPanelItem>() {
                        override fun areContentsTheSame(
                            oldItem: ClipsPanelItem,
                            newItem: ClipsPanelItem,
                        ): Boolean {
                            return newItem == oldItem
                        }

                        override fun areItemsTheSame(
                            oldItem: ClipsPanelItem,
                            newItem: ClipsPanelItem,
                        ): Boolean {
                            return newItem is ClipsPanelItem.ClipItem &&
                                oldItem is ClipsPanelItem.ClipItem &&
                                newItem.clip.id == oldItem.clip.id
                        }
                    }
            }

            /**
             * Each subtype fixes its view type, so getItemViewType never needs a type check.
             */
            sealed class ClipsPanelItem(val type: ClipsPanelItemType) {
                data class ClipItem(val clip: Clip, val playing: Boolean) :
                    ClipsPanelItem(ClipsPanelItemType.CLIP)

                data class LoadMoreItem(val panel: ClipsPanel) :
                    ClipsPanelItem(ClipsPanelItemType.LOAD_MORE)
            }

            class ClipViewHolder(
                val binding: CellContentPageItemPlayableAssetBinding,
                internal val trackingManager: TrackingManager,
                val onClick: (Clip) -> Unit,
                val onMoreClick: (Clip) -> Unit,
            ) : RecyclerView.ViewHolder(binding.root),
                ImpressionProvider {

                /**
                 * Set on each bind from the adapter's panel metadata.
                 */
                var assetMetaData: AssetMetaData? = null

                /**
                 * Returns null, not an empty list, when no metadata was set.
                 */
                override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let {
                        listOf(it.toImpressionEvent())
                    }
            }
        }
}
