/*
 * Shows one channel panel of a content page: a title, a show-all button and a nested list of
 * channel cards. bindPanel stores the panel's tracking metadata, builds a fresh
 * ChannelPanelItemsAdapter around the panel, and submits one list entry per channel. Card taps go
 * through the adapter's callback, which adds the panel before calling onItemClick. Impressions are
 * reported in two layers: the holder reports the panel's own event, and each bound channel cell
 * reports an event built from that same panel metadata, so bindPanel has to run before
 * getImpressions returns anything for the panel.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.ChannelCardBackgroundStyle
import se.tv4.tv4play.ui.common.widgets.view.setVisibleIf
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4play.ui.mobile.page.hasEnoughItems
import se.tv4.tv4playtab.databinding.CellContentPageChannelItemsPanelBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemChannelAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding

class ChannelPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onItemClick: (asset: Channel?, panel: ChannelPanel?, position: Int) -> Unit,
    private val onLoadMorePanelItems: (panel: ChannelPanel) -> Unit
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    private val binding = CellContentPageChannelItemsPanelBinding.bind(itemView)
    /**
     * Set only by bindPanel. It stays null before the first bind or when the caller passes none,
     * and then no panel impression is produced.
     */
    private var panelMetaData: PanelMetaData? = null

    override fun getImpressions(): List<ImpressionEvent> {
        val panelImpression = panelMetaData?.toImpressionEvent()
        // listOfNotNull drops a missing panel event, so the result is just the nested list's
        // impressions. When present, the panel event always comes first.
        return listOfNotNull(panelImpression) + binding.items.collectImpressions()
    }

    fun bindPanel(panel: ChannelPanel, panelMetaData: PanelMetaData?) {
        this.panelMetaData = panelMetaData

        binding.title.text = panel.title

        binding.showAll.setVisibleIf(hasEnoughItems(panel))
        binding.showAll.setOnClickListener {
            // The show-all button reports no channel and no position, only this panel, so the click
            // handler must treat a null asset as a show-all request.
            onItemClick.invoke(null, panel, RecyclerView.NO_POSITION)
        }

        // A new adapter is built on each bind so its click lambda captures this panel. A tap on a
        // channel card arrives as (channel, position) and leaves as (channel, panel, position).
        val adapter = ChannelPanelItemsAdapter(trackingManager, panelMetaData, { asset, position ->
            onItemClick.invoke(asset, panel, position)
        }, onLoadMorePanelItems)

        binding.items.setupAssetsPanelList(adapter, trackingManager, impressionCache)

        // Only ChannelItem entries are submitted, one per channel, in the panel's order. Empty
        // content gives an empty nested list.
        adapter.submitList(panel.content.items.map { ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem(it) })
    }

    class ChannelPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val panelMetaData: PanelMetaData?,
        private val onClick: (item: Channel, position: Int) -> Unit,
        private val onLoadMore: (panel: ChannelPanel) -> Unit
    ) :
        ListAdapter<ChannelPanelItemsAdapter.ChannelPanelItem, RecyclerView.ViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View types are the ids from ChannelPanelItemType, so 0 builds a channel cell and 1
            // builds a load-more cell. Any other value throws.
            return if (viewType == ChannelPanelItemType.CHANNEL.id) {
                val binding = CellContentPageItemChannelAssetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChannelViewHolder(binding, trackingManager, onClick)
            } else if (viewType == ChannelPanelItemType.LOAD_MORE.id) {
                val binding = CellContentPageItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent)
                LoadMoreViewHolder(binding, onLoadMore)
            } else {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == ChannelPanelItemType.CHANNEL.id) {
                val channel = (getItem(position) as ChannelPanelItem.ChannelItem).channel
                (holder as ChannelViewHolder).also {
                    // Metadata is rebuilt on every bind, so a recycled cell never reports the
                    // channel it showed before. When panelMetaData is null, the cell has no
                    // impression.
                    it.assetMetaData = panelMetaData?.createAssetMetaData(channel, null)
                    // The listener is replaced on each bind for the same reason. The position is
                    // read at tap time through bindingAdapterPosition rather than captured, so it
                    // follows later list changes.
                    it.binding.channelCard.onCardClicked = {
                        it.onClick.invoke(channel, it.bindingAdapterPosition)
                    }
                    it.binding.channelCard.bindChannel(
                        imageUrl = channel.logo?.url,
                        backgroundStyle = ChannelCardBackgroundStyle.LIGHT,
                        airingLabel = null,
                        startDateTime = null,
                        endDateTime = null
                    )
                }
            } else if (getItemViewType(position) == ChannelPanelItemType.LOAD_MORE.id) {
                (getItem(position) as ChannelPanelItem.LoadMoreItem).also { item ->
                    // Reaching the load-more cell requests the next items of the panel
                    (holder as LoadMoreViewHolder).onLoadMore.invoke(item.panel)
                }
            } else {
                throw IllegalArgumentException("Unknown item type")
            }
        }

        /**
         * Both onCreateViewHolder and onBindViewHolder rely on this id. For example, a ChannelItem
         * maps to 0, and its holder is then cast to ChannelViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).type.id
        }

        /**
         * Each subclass fixes its own type, so an entry's view type cannot disagree with its
         * class.
         */
        abstract class ChannelPanelItem(val type: ChannelPanelItemType) {
            data class ChannelItem(val channel: Channel) : ChannelPanelItem(ChannelPanelItemType.CHANNEL)
            data class LoadMoreItem(val panel: ChannelPanel) : ChannelPanelItem(ChannelPanelItemType.LOAD_MORE)
        }

        /**
         * The ids serve directly as RecyclerView view types and must stay distinct.
         */
        enum class ChannelPanelItemType(val id: Int) {
            CHANNEL(0),
            LOAD_MORE(1)
        }

        class ChannelViewHolder(
            val binding: CellContentPageItemChannelAssetBinding,
            val trackingManager: TrackingManager,
            val onClick: (item: Channel, position: Int) -> Unit
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

            /**
             * Written by the adapter during binding and read by getImpressions.
             */
            var assetMetaData: AssetMetaData? = null

            /**
             * Returns null, not an empty list, when no metadata has been set.
             */
            override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let { listOf(it.toImpressionEvent()) }
        }

        class LoadMoreViewHolder(
            binding: CellContentPageItemLoadMoreBinding,
            val onLoadMore: (panel: ChannelPanel) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

        }

        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<ChannelPanelItem>() {
                override fun areItemsTheSame(oldItem: ChannelPanelItem, newItem: ChannelPanelItem): Boolean {
                    // Only two channel entries can match, and they match by channel id. A
                    // load-more entry never matches anything, so DiffUtil treats it as removed and
                    // reinserted on every update.
                    return if (newItem is ChannelPanelItem.ChannelItem && oldItem is ChannelPanelItem.ChannelItem) {
                        newItem.channel.id == oldItem.channel.id
                    } else {
                        false
                    }
                }

                override fun areContentsTheSame(oldItem: ChannelPanelItem, newItem: ChannelPanelItem): Boolean {
                    // Relies on data-class equality, so two ChannelItems are equal only when their
                    // Channel values are equal.
                    return newItem == oldItem
                }
            }
        }
    }
}
