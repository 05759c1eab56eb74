/*
 * Feeds a RecyclerView with channel cards, an upgrade call-to-action cell and a load-more cell,
 * all from one list of ChannelPanelItem values. Each item's type ordinal is its view type:
 * getItemViewType hands it out and onCreateViewHolder maps it back to the matching holder, so the
 * enum and both methods must stay in step. onBindViewHolder fills channel cards, wires their click
 * and more buttons to the constructor callbacks, and stores tracking metadata on the holder, which
 * then reports impressions. Binding a load-more cell asks the screen for more through onLoadMore,
 * and DiffUtil matches channel cards by channel id.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.getOrNull
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.channels.buildMoreInfoConfig
import se.tv4.tv4play.ui.common.widgets.cards.EpgChannelCardStyle
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgChannelCard
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageUpgradePackageBinding

/**
 * When panelMetaData is null no AssetMetaData is built, so neither clicks nor impressions are
 * tracked.
 */
class ChannelPanelItemsAdapter(
    private val trackingManager: TrackingManager,
    private val panelMetaData: PanelMetaData?,
    private val onClick: (channelId: String, hasAccess: Boolean) -> Unit,
    private val onMoreButtonClick: (ChannelMoreInfoConfig) -> Unit,
    private val onUpgradePackageCtaClicked: () -> Unit,
    private val onLoadMore: (panelId: String) -> Unit
) : ListAdapter<ChannelPanelItemsAdapter.ChannelPanelItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The type given to the base class fixes the cell kind, and so the view type, for the item's
     * whole life.
     */
    sealed class ChannelPanelItem(val type: ChannelPanelItemType) {
        object UpgradePackageCtaItem: ChannelPanelItem(ChannelPanelItemType.UPGRADE_PACKAGE_CTA)

        data class ChannelItem(
            val channel: Channel,
            val style: EpgChannelCardStyle,
            val active: Boolean
        ) : ChannelPanelItem(
            when (channel.type) {
                /**
                 * Only STANDARD channels get the standard cell; VIRTUAL and UNKNOWN channels both
                 * fall to VIRTUAL_CHANNEL.
                 */
                ChannelType.STANDARD -> ChannelPanelItemType.STANDARD_CHANNEL
                else -> ChannelPanelItemType.VIRTUAL_CHANNEL
            }
        ) {
            // Shorthand that shows the channel as a GRID card that is not selected.
            constructor(channel: Channel): this(channel, EpgChannelCardStyle.GRID, false)
        }

        /**
         * Carries the whole panel, but binding reads only its id.
         */
        data class LoadMoreItem(val panel: ChannelPanel): ChannelPanelItem(ChannelPanelItemType.LOAD_MORE)
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder reads this ordinal back through ChannelPanelItemType.values(), so
        // both sides use the same numbering.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on each type coming only from its own ChannelPanelItem subclass,
        // and on onCreateViewHolder building the matching holder for that view type.
        when (getItem(position).type) {
            // The CTA holder wires its click once when it is created, so there is nothing to bind.
            ChannelPanelItemType.UPGRADE_PACKAGE_CTA -> {
                // No op
            }
            // Loading is triggered by binding, not by a tap: every time this cell is bound,
            // onLoadMore receives the panel id.
            ChannelPanelItemType.LOAD_MORE -> {
                val item = getItem(position) as ChannelPanelItem.LoadMoreItem
                (holder as LoadMoreViewHolder).onLoadMore(item.panel.id)
            }
            else -> {
                val item = getItem(position) as ChannelPanelItem.ChannelItem
                val channel = item.channel
                (holder as ChannelViewHolder).apply {
                    // Kept on the holder so getImpressions can report what the card currently
                    // shows; null when the adapter has no panelMetaData.
                    assetMetaData = panelMetaData?.createAssetMetaData(channel, null)

                    // A local copy captured by the click lambda, so a tap reports the metadata
                    // from this bind.
                    val assetMetaData = this.assetMetaData
                    val style = item.style

                    val card = card
                    // Listeners are replaced on every bind, so a recycled card never calls back
                    // with an earlier channel.
                    card.setOnCardClicked {
                        // The click event is tracked before onClick runs.
                        assetMetaData?.let {
                            trackingManager.trackEvent(it.toClickEvent())
                        }

                        // Called whether or not the user has access; hasAccess is passed along so
                        // the receiver can decide what to do.
                        onClick(channel.id, channel.hasAccess)
                    }
                    // Builds the info config from the first EPG item only; with an empty epgItems
                    // list the more button does nothing.
                    card.onCardMoreButtonClicked = {
                        channel.epgItems.getOrNull(0)?.let { epgItem ->
                            onMoreButtonClick(
                                epgItem.buildMoreInfoConfig(
                                    card.context,
                                    channel.id,
                                    channel.logo?.url,
                                    channel.upsell?.tierName,
                                    channel.hasTierAccess
                                )
                            )
                        }
                    }

                    // Cards the user has no access to are dimmed to half opacity but stay
                    // clickable.
                    itemView.alpha = if (channel.hasAccess) 1.0f else 0.5f

                    when (channel.type) {
                        ChannelType.STANDARD -> {
                            // The first three EPG items fill the current, next and next-next
                            // slots; for example, with two items the next-next title, start and
                            // type are all null.
                            card.bindStandard(
                                channelTitle = channel.title,
                                logoUrl = channel.logo?.url,
                                gridStyle = style,
                                currentProgramTitle = channel.epgItems.getOrNull(0)?.title,
                                currentProgramStart = channel.epgItems.getOrNull(0)?.start,
                                currentProgramEnd = channel.epgItems.getOrNull(0)?.end,
                                currentProgramType = channel.epgItems.getOrNull(0)?.getVodType(),
                                nextProgramTitle = channel.epgItems.getOrNull(1)?.title,
                                nextProgramStart = channel.epgItems.getOrNull(1)?.start,
                                nextProgramType = channel.epgItems.getOrNull(1)?.getVodType(),
                                nextNextProgramTitle = channel.epgItems.getOrNull(2)?.title,
                                nextNextProgramStart = channel.epgItems.getOrNull(2)?.start,
                                nextNextProgramType = channel.epgItems.getOrNull(2)?.getVodType(),
                                isSelected = item.active
                            )
                        }
                        ChannelType.VIRTUAL -> {
                            // The tagline is used as the description, with the title as fallback
                            // when the tagline is null.
                            card.bindVirtual(
                                channelTitle = channel.title,
                                logoUrl = channel.logo?.url,
                                gridStyle = style,
                                descriptionText = channel.tagline ?: channel.title,
                                details = channel.description,
                                isSelected = item.active
                            )
                        }
                        // UNKNOWN channels still get a virtual card from onCreateViewHolder, but
                        // no content is bound to it here.
                        ChannelType.UNKNOWN -> {
                            // No op
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getOrNull turns an out-of-range view type into null, which reaches the else branch and
        // throws.
        return when (val itemType = ChannelPanelItemType.values().getOrNull(viewType)) {
            ChannelPanelItemType.STANDARD_CHANNEL, ChannelPanelItemType.VIRTUAL_CHANNEL -> {
                // The card style follows the view type, so a card built for standard channels is
                // only reused for standard channels.
                ChannelViewHolder(
                    Tv4EpgChannelCard(
                        context = parent.context,
                        cardStyle = if (itemType == ChannelPanelItemType.STANDARD_CHANNEL) {
                            Tv4EpgChannelCard.EpgChannelCardType.STANDARD
                        } else {
                            Tv4EpgChannelCard.EpgChannelCardType.VIRTUAL
                        },
                    ),
                    trackingManager,
                    onClick,
                    onMoreButtonClick
                )
            }
            ChannelPanelItemType.UPGRADE_PACKAGE_CTA -> {
                // Inflated with attachToRoot false because RecyclerView adds the view to its
                // parent itself.
                UpgradePackageCtaViewHolder(
                    CellContentPageUpgradePackageBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.cell_content_page_upgrade_package,
                            parent,
                            false
                        )
                    ),
                    onUpgradePackageCtaClicked
                )
            }
            ChannelPanelItemType.LOAD_MORE -> {
                LoadMoreViewHolder(
                    onLoadMore = onLoadMore,
                    binding = CellContentPageItemLoadMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                )
            }
            else -> { throw IllegalArgumentException("Unknown viewType: $viewType") }
        }
    }

    private class UpgradePackageCtaViewHolder(
        binding: CellContentPageUpgradePackageBinding,
        private val onUpgradePackageCtaClicked: () -> Unit
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once here because the CTA cell carries no item data.
            binding.root.setOnClickListener {
                onUpgradePackageCtaClicked()
            }
        }
    }

    /**
     * Keeps the callback so onBindViewHolder can call it with the bound panel's id.
     */
    private class LoadMoreViewHolder(
        binding: CellContentPageItemLoadMoreBinding,
        val onLoadMore: (panelId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    private class ChannelViewHolder(
        val card: Tv4EpgChannelCard,
        val trackingManager: TrackingManager,
        val onClick: (channelId: String, hasAccess: Boolean) -> Unit,
        val onMoreButtonClick: (ChannelMoreInfoConfig) -> Unit
    ): RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        /**
         * Overwritten on each bind of a channel card.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Gives one impression for the bound channel card, or null rather than an empty list when
         * no metadata was built.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            return assetMetaData?.let { listOf(it.toImpressionEvent()) }
        }
    }

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<ChannelPanelItem>() {
                override fun areItemsTheSame(
                    oldItem: ChannelPanelItem,
                    newItem: ChannelPanelItem
                ): Boolean {
                    // Only two ChannelItems with the same channel id count as the same item; any
                    // other pair, even UpgradePackageCtaItem compared with itself, counts as
                    // different, so DiffUtil removes and reinserts those cells whenever a new list
                    // is submitted.
                    return newItem is ChannelPanelItem.ChannelItem &&
                            oldItem is ChannelPanelItem.ChannelItem &&
                            newItem.channel.id == oldItem.channel.id
                }

                override fun areContentsTheSame(
                    oldItem: ChannelPanelItem,
                    newItem: ChannelPanelItem
                ): Boolean {
                    // Data-class equality: for two ChannelItems this compares channel, style and
                    // active, so toggling active rebinds the card in place.
                    return newItem == oldItem
                }
            }
    }
}
