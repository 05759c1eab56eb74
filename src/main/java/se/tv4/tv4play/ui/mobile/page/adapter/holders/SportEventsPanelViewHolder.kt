/*
 * Renders a horizontal list of sport events inside a content page, with an optional show-all
 * button, a trailing load-more cell and click and impression tracking. The outer view holder's
 * bind sets the title and show-all button, then reuses or creates the inner ListAdapter. It turns
 * the panel's sport events into list items, adds a load-more item when pagination reports more,
 * and submits them. The inner adapter picks a cell per item type; each sport event cell builds its
 * own asset metadata, which feeds its click and impression events. Impressions come from the outer
 * holder's last bound metadata plus those collected from the inner list, so bind must run first.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindSportEventCard
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageAssetIdClickHandler
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4play.ui.mobile.page.hasEnoughItems
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemPlayableAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding

class SportEventsPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onShowAllClick: ((PanelMetaData?, SportEventsPanel) -> Unit)?,
    private val onItemClick: ContentPageAssetIdClickHandler,
    private val onLoadMorePanelItems: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    private val binding = CellContentPageItemsPanelBinding.bind(itemView)

    /**
     * Remembered from the previous bind; used both to decide whether the inner adapter can be
     * reused and as the source of the panel impression.
     */
    private var lastPanel: SportEventsPanel? = null
    private var lastMetaData: PanelMetaData? = null

    /**
     * Yields the panel impression only after a bind with non-null metadata; it is followed by
     * whatever the inner list's cells report through collectImpressions.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        val panelImpression = lastMetaData?.toImpressionEvent()
        return listOfNotNull(panelImpression) + binding.items.collectImpressions()
    }

    fun bind(panel: SportEventsPanel, metaData: PanelMetaData?) {
        binding.detailText.text = panel.title

        binding.showAll.apply {
            val showAllClick = onShowAllClick
            // Shown only when a handler exists and hasEnoughItems accepts the panel; the listener
            // is attached only when the handler is non-null.
            setVisible(showAllClick != null && hasEnoughItems(panel))
            if (showAllClick != null) {
                setOnClickListener {
                    showAllClick(metaData, panel)
                }
            }
        }

        // The current adapter is reused only while it shows the same panel with the same metadata
        val adapter = binding.items.adapter
            .takeIf { panel.id == lastPanel?.id && metaData == lastMetaData }
            .let { it as? SportEventsPanelItemsAdapter } ?: SportEventsPanelItemsAdapter(
            trackingManager,
            metaData,
            { sportEvent, assetMetaData ->
                assetMetaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
                // When asset metadata exists, a click event is tracked first; the event id and
                // panel title are then forwarded to the page handler.
                onItemClick(sportEvent.id, panel.title)
            },
            onLoadMorePanelItems
        ).also {
            // Because also binds to the constructor call, list setup runs only for a newly created
            // adapter. For example, rebinding panel id X with equal metadata keeps the adapter and
            // only submits a new list, while a different id or metadata installs a fresh adapter.
            binding.items.setupAssetsPanelList(
                it,
                trackingManager,
                impressionCache
            )
        }

        // Only SportEvent entries are kept, and other content types are dropped. For example,
        // three events with hasMore true give four items, the last being the load-more item.
        val items = mutableListOf<SportEventsPanelItemsAdapter.SportEventsPanelItem>()
        items += panel.content.items.filterIsInstance<SportEvent>().map {
            SportEventsPanelItemsAdapter.SportEventsPanelItem.SportEventItem(it)
        }
        if (panel.content.pagination.hasMore) items += SportEventsPanelItemsAdapter.SportEventsPanelItem.LoadMoreItem(
            panel
        )

        // ListAdapter diffs this list against the previous one using diffCallback.
        adapter.submitList(items)

        // Saved after submitting so the next bind compares against this panel and metadata.
        lastPanel = panel
        lastMetaData = metaData
    }

    class SportEventsPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val metaData: PanelMetaData?,
        private val onClick: (SportEvent, AssetMetaData?) -> Unit,
        private val onLoadMore: (String) -> Unit,
    ) : ListAdapter<SportEventsPanelItemsAdapter.SportEventsPanelItem, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * These ids are the view types returned by getItemViewType and matched in
         * onCreateViewHolder and onBindViewHolder.
         */
        enum class SportEventPanelItemType(val id: Int) {
            SPORT_EVENT(0),
            LOAD_MORE(1)
        }

        /**
         * Each subclass fixes its own type, so an item's view type follows from its class alone.
         */
        sealed class SportEventsPanelItem(val type: SportEventPanelItemType) {
            data class SportEventItem(val sportEvent: SportEvent) :
                SportEventsPanelItem(SportEventPanelItemType.SPORT_EVENT)

            data class LoadMoreItem(val panel: SportEventsPanel) :
                SportEventsPanelItem(SportEventPanelItemType.LOAD_MORE)

        }

        override fun getItemViewType(position: Int): Int = getItem(position).type.id

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                SportEventPanelItemType.SPORT_EVENT.id -> SportEventViewHolder(
                    CellContentPageItemPlayableAssetBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    ), trackingManager, onClick
                )

                SportEventPanelItemType.LOAD_MORE.id -> PanelLoadMoreViewHolder(
                    CellContentPageItemLoadMoreBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    ), onLoadMore
                )

                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }

        /**
         * Casts rely on onCreateViewHolder having built the matching holder class for the same
         * type id. The load-more cell calls loadMore with the panel id on every bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            when (getItemViewType(position)) {
                SportEventPanelItemType.SPORT_EVENT.id -> (holder as SportEventViewHolder).bind(
                    (getItem(position) as SportEventsPanelItem.SportEventItem).sportEvent,
                    metaData
                )

                SportEventPanelItemType.LOAD_MORE.id -> (holder as PanelLoadMoreViewHolder).loadMore(
                    (getItem(position) as SportEventsPanelItem.LoadMoreItem).panel.id,
                    true
                )

                else -> throw IllegalArgumentException("Unknown item type")
            }

        class SportEventViewHolder(
            val binding: CellContentPageItemPlayableAssetBinding,
            internal val trackingManager: TrackingManager,
            internal val onClick: (SportEvent, AssetMetaData?) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
            /**
             * Per-cell asset metadata that is replaced on each bind. It stays null when the panel
             * metadata is null, so the cell reports no impression and clicks pass null.
             */
            private var metaData: AssetMetaData? = null

            override fun getImpressions(): List<ImpressionEvent>? =
                metaData?.let { listOf(it.toImpressionEvent()) }

            fun bind(sportEvent: SportEvent, metaData: PanelMetaData?) {

                // Derived from the panel metadata for this specific event, with null as the second
                // argument.
                val assetMetaData = metaData?.createAssetMetaData(sportEvent, null)
                this.metaData = assetMetaData

                binding.card.onCardClicked = {
                    onClick(sportEvent, assetMetaData)
                }
                // The calendar is passed as a lambda, so it is read only when the card asks for
                // it.
                binding.card.bindSportEventCard(sportEvent) { DateTimeUtils.gmtCalendar }
            }
        }

        companion object {
            /**
             * Only two SportEventItems with the same event id count as the same item. A
             * LoadMoreItem never matches anything, even another LoadMoreItem, so each submit
             * treats it as removed and reinserted.
             */
            val diffCallback = object : DiffUtil.ItemCallback<SportEventsPanelItem>() {
                override fun areItemsTheSame(
                    oldItem: SportEventsPanelItem,
                    newItem: SportEventsPanelItem
                ): Boolean =
                    newItem is SportEventsPanelItem.SportEventItem && oldItem is SportEventsPanelItem.SportEventItem && newItem.sportEvent.id == oldItem.sportEvent.id

                // Uses data class equality, so SportEventItems compare by sportEvent equality and
                // LoadMoreItems by panel equality.
                override fun areContentsTheSame(
                    oldItem: SportEventsPanelItem,
                    newItem: SportEventsPanelItem
                ): Boolean = newItem == oldItem
            }
        }
    }

}
