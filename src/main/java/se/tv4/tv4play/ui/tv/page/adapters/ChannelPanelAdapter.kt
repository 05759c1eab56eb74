/*
 * Shows a channel panel as a RecyclerView row of standard channel cards, virtual channel cards and
 * a load-more cell. getItemViewType turns each item into its enum id, onCreateViewHolder builds
 * the holder for that id, and onBindViewHolder casts the item back by holder class, sets the
 * card's click and focus callbacks and stores the tracking data that the holder's impressions are
 * built from. Focus is reported through a handler that the base adapter can swap at any time with
 * setOnViewHolderFocused. DIFF_CALLBACK matches channel items by id and reports every matched item
 * as changed, so each one is rebound.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.ChannelCardBackgroundStyle
import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter.ChannelPanelItem.ChannelStandardAssetItem
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter.ChannelPanelItem.ChannelVirtualAssetItem
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter.ChannelPanelItem.LoadMoreItem
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter.ChannelPanelItem.UpgradePackageCtaItem
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class ChannelPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    private val onChannelAssetClicked: (Channel) -> Unit,
    private val onChannelAssetFocused: (Channel) -> Unit,
    private val onLoadMore: (String) -> Unit,
) : CategoryPageAdapter<ChannelPanelAdapter.ChannelPanelItem, RecyclerView.ViewHolder>(
    panelId = panelId,
    panelMetaData = panelMetaData,
    DIFF_CALLBACK
) {

    /**
     * Defaults to a no-op; the cards' focus listeners read it when they gain focus, so a later
     * reassignment reaches holders that already exist.
     */
    private var onViewHolderFocused: (Int) -> Unit = {}

    /**
     * The handler receives the bindingAdapterPosition of whichever channel card gained focus.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        onViewHolderFocused = handler
    }

    /**
     * These ids are the view types returned by getItemViewType and compared in onCreateViewHolder,
     * so each must stay distinct.
     */
    enum class ChannelPanelItemType(val id: Int) {
        CHANNEL_STANDARD_ASSET(0),
        CHANNEL_VIRTUAL_ASSET(1),
        UPGRADE_PACKAGE_CTA(2),
        LOAD_MORE(3)
    }

    /**
     * Each subclass fixes its type in its constructor, so an item's view type follows from its
     * class alone.
     */
    abstract class ChannelPanelItem(val type: ChannelPanelItemType) {
        data class ChannelStandardAssetItem(
            val channel: Channel,
            val backgroundStyle: ChannelCardBackgroundStyle
        ) : ChannelPanelItem(ChannelPanelItemType.CHANNEL_STANDARD_ASSET)

        data class ChannelVirtualAssetItem(
            val channel: Channel,
            val backgroundStyle: ChannelCardBackgroundStyle
        ) : ChannelPanelItem(ChannelPanelItemType.CHANNEL_VIRTUAL_ASSET)


        data class LoadMoreItem(val panel: ChannelPanel) :
            ChannelPanelItem(ChannelPanelItemType.LOAD_MORE)

        object UpgradePackageCtaItem :
            ChannelPanelItem(ChannelPanelItemType.UPGRADE_PACKAGE_CTA)

        companion object {
            /**
             * A channel of type VIRTUAL becomes a virtual item and every other type becomes a
             * standard item, which decides whether the card later shows EPG data.
             */
            fun Channel.createItem(
                backgroundStyle: ChannelCardBackgroundStyle
            ): ChannelPanelItem {
                return when (type) {
                    ChannelType.VIRTUAL -> ChannelVirtualAssetItem(this, backgroundStyle)
                    else -> ChannelStandardAssetItem(this, backgroundStyle)
                }
            }
        }
    }

    class ChannelStandardAssetViewHolder(
        val card: Tv4BasicChannelCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onChannelAssetClicked: (Channel) -> Unit,
        val onChannelAssetFocused: (Channel) -> Unit,
    ) : RecyclerView.ViewHolder(card), ImpressionProvider {

        /**
         * Assigned in onBindViewHolder; calling getImpressions before the first bind throws,
         * because the property is lateinit.
         */
        lateinit var trackingData: AssetMetaData

        /**
         * Returns two events, the panel impression first and then the channel impression.
         */
        override fun getImpressions(): List<ImpressionEvent> = listOf(
            trackingData.panelMetaData.toImpressionEvent(),
            trackingData.toImpressionEvent()
        )
    }

    class ChannelVirtualAssetViewHolder(
        val card: Tv4BasicChannelCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onChannelAssetClicked: (Channel) -> Unit,
        val onChannelAssetFocused: (Channel) -> Unit,
    ) : RecyclerView.ViewHolder(card), ImpressionProvider {

        /**
         * Same lifecycle as the standard holder: it is set on bind and must be set before
         * impressions are read.
         */
        lateinit var trackingData: AssetMetaData

        override fun getImpressions(): List<ImpressionEvent> = listOf(
            trackingData.panelMetaData.toImpressionEvent(),
            trackingData.toImpressionEvent()
        )
    }

    /**
     * For example, a LoadMoreItem yields 3, and a standard channel item yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChannelStandardAssetViewHolder) {
            // The cast holds because getItemViewType picked this holder class for the same
            // position; destructuring yields channel and background style in declaration order.
            val (channel, backgroundStyle) = getItem(position) as ChannelStandardAssetItem
            // Rebuilt on every bind, since a recycled holder may now show a different channel and
            // its impressions must match it.
            holder.trackingData = holder.panelMetaData.createAssetMetaData(channel, null)

            // Listeners are replaced on each bind, so a recycled card reports the channel it now
            // shows and not one from an earlier bind.
            holder.card.onCardClicked = {
                holder.onChannelAssetClicked(channel)
            }
            holder.card.onCardFocusChange = { hasFocus ->
                @Suppress("PublicApiImplicitType")
                when (hasFocus) {
                    true -> {
                        // The position is read when focus arrives, not captured at bind time, so
                        // it stays current after items move; it can be RecyclerView.NO_POSITION if
                        // the holder is no longer bound.
                        onViewHolderFocused(holder.bindingAdapterPosition)
                        holder.onChannelAssetFocused(channel)
                    }
                    else -> Unit
                }
            }

            // Label, start and end all come from the first EPG entry; with an empty EPG list all
            // three are null.
            holder.card.bindChannel(
                imageUrl = channel.logo?.url,
                backgroundStyle = backgroundStyle,
                airingLabel = channel.epgItems.firstOrNull()?.title,
                startDateTime = channel.epgItems.firstOrNull()?.start,
                endDateTime = channel.epgItems.firstOrNull()?.end
            )
        } else if (holder is ChannelVirtualAssetViewHolder) {
            // Same cast reasoning as the standard branch, here guaranteed by view type 1.
            val (channel, backgroundStyle) = getItem(position) as ChannelVirtualAssetItem
            holder.trackingData = holder.panelMetaData.createAssetMetaData(channel, null)

            holder.card.onCardClicked = {
                holder.onChannelAssetClicked(channel)
            }
            holder.card.onCardFocusChange = { hasFocus ->
                @Suppress("PublicApiImplicitType")
                when (hasFocus) {
                    true -> {
                        onViewHolderFocused(holder.bindingAdapterPosition)
                        holder.onChannelAssetFocused(channel)
                    }
                    else -> Unit
                }
            }

            // Virtual channels show only logo and background; airing details are passed as null.
            holder.card.bindChannel(
                imageUrl = channel.logo?.url,
                backgroundStyle = backgroundStyle,
                airingLabel = null,
                startDateTime = null,
                endDateTime = null
            )
        } else if (holder is LoadMoreViewHolder) {
            // Only the panel is needed; its id goes to the holder that was created with
            // onLoadMore.
            val (panel) = getItem(position) as LoadMoreItem
            holder.loadPanel(panel.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branch is chosen by the id from getItemViewType; each channel holder gets a fresh
        // card built from the parent's context.
        return if (viewType == ChannelPanelItemType.CHANNEL_STANDARD_ASSET.id) {
            ChannelStandardAssetViewHolder(
                Tv4BasicChannelCard(parent.context),
                panelMetaData,
                onViewHolderFocused,
                onChannelAssetClicked,
                onChannelAssetFocused
            )
        } else if (viewType == ChannelPanelItemType.CHANNEL_VIRTUAL_ASSET.id) {
            // Receives the same callbacks and panel metadata as the standard holder; only binding
            // differs.
            ChannelVirtualAssetViewHolder(
                Tv4BasicChannelCard(parent.context),
                panelMetaData,
                onViewHolderFocused,
                onChannelAssetClicked,
                onChannelAssetFocused
            )
        } else if (viewType == ChannelPanelItemType.LOAD_MORE.id) {
            LoadMoreViewHolder(
                CellTvCategoryPanelLoadingBinding.inflate(LayoutInflater.from(parent.context), parent),
                onLoadMore
            )
        } else {
            // Reached by any view type that has no branch above.
            throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChannelPanelItem>() {
            // Identity requires both items to have the same class, so a channel that switches
            // between standard and virtual counts as removed and re-added. The single
            // UpgradePackageCtaItem object always matches itself, while LoadMoreItem pairs fall
            // through to false and are treated as different items.
            override fun areItemsTheSame(oldItem: ChannelPanelItem, newItem: ChannelPanelItem): Boolean {
                return when {
                    oldItem is ChannelStandardAssetItem && newItem is ChannelStandardAssetItem -> {
                        oldItem.channel.id == newItem.channel.id
                    }
                    oldItem is ChannelVirtualAssetItem && newItem is ChannelVirtualAssetItem -> {
                        oldItem.channel.id == newItem.channel.id
                    }
                    oldItem is UpgradePackageCtaItem && newItem is UpgradePackageCtaItem -> true
                    else -> false
                }
            }

            // Contents are never treated as unchanged, so bound items are always refreshed
            override fun areContentsTheSame(oldItem: ChannelPanelItem, newItem: ChannelPanelItem): Boolean {
                return false
            }
        }
    }
}
