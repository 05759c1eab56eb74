/*
 * Adapts a list of channel panel items into four kinds of rows: standard channel cards with
 * programme guide data, virtual channel cards, an upgrade package call to action and a load more
 * placeholder. getItemViewType reports each item's type id, onCreateViewHolder builds the matching
 * holder and hands it the adapter's callbacks and tracking manager, and onBindViewHolder fills the
 * card, wires click, long press and focus listeners, and stores asset metadata that the holder
 * later reports as impressions. The focus handler is copied into each holder when the holder is
 * created. So setOnViewHolderFocused must be called before rows are created, or earlier holders
 * keep the old handler.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.EpgChannelCardStyle
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgChannelCard
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellBigscreenContentPageUpgradePackageBinding
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class ChannelEpgPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    private val onChannelAssetFocused: (Channel, Boolean) -> Unit,
    private val onChannelAssetClicked: (Channel) -> Unit,
    private val onChannelAssetLongPressed: (Channel) -> Unit,
    private val onUpgradePackageCtaClicked: () -> Unit,
    private val onLoadMore: (String) -> Unit,
    private val trackingManager: TrackingManager,
) : CategoryPageAdapter<ChannelPanelAdapter.ChannelPanelItem, RecyclerView.ViewHolder>(
    panelId,
    panelMetaData,
    ChannelPanelAdapter.DIFF_CALLBACK,
) {
    /**
     * Defaults to a no-op so holders created before a handler is set can call it without a null
     * check.
     */
    private var onViewHolderFocused: (Int) -> Unit = {}
    /**
     * Replaces only the adapter's field; holders that already exist keep the lambda they were
     * given in onCreateViewHolder.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        onViewHolderFocused = handler
    }

    /**
     * The returned id must equal one of the ids handled in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.id
    }

    /**
     * Dispatches on the holder's class, and each cast assumes the item at this position has the
     * type that produced that holder. The upgrade holder has no branch because its only listener
     * is set once when it is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChannelStandardAssetViewHolder) {
            val channelItem = (getItem(position) as ChannelPanelAdapter.ChannelPanelItem.ChannelStandardAssetItem)
            val channel = channelItem.channel
            // Set on every bind so that getImpressions reports the channel now shown by this
            // recycled holder, not an earlier one.
            holder.assetMetaData = holder.panelMetaData.createAssetMetaData(channel, null)
            with(holder.card) {
                // Listeners are rebuilt on each bind so they capture this bind's channel; click
                // and long press differ only in the third argument.
                setOnCardClicked(ChannelEpgAssetAction(holder, channel, 0))
                setOnCardLongPressed(ChannelEpgAssetAction(holder, channel, 1))
                // On gaining focus, bindingAdapterPosition gives the holder's current position,
                // which can differ from the bind-time position after list updates. Losing focus
                // only forwards the channel and the false flag.
                setOnCardFocusChange { hasFocus ->
                    if (hasFocus) holder.onViewHolderFocused(holder.bindingAdapterPosition)
                    holder.onChannelAssetFocused(channel, hasFocus)
                }
            }

            // Set in both directions because recycled views keep their last alpha; channels
            // without access are drawn at half opacity.
            holder.itemView.alpha = if (channel.hasAccess) 1.0f else 0.5f

            // The first three guide entries are taken as current, next and the one after.
            // getOrNull leaves the missing ones null, so with two entries every nextNext field is
            // null.
            val currentProgram = channel.epgItems.getOrNull(0)
            val nextProgram = channel.epgItems.getOrNull(1)
            val nextNextProgram = channel.epgItems.getOrNull(2)

            holder.card.bindStandard(
                channelTitle = channel.title,
                logoUrl = channel.logo?.url,
                gridStyle = EpgChannelCardStyle.GRID,
                currentProgramTitle = currentProgram?.title,
                currentProgramStart = currentProgram?.start,
                currentProgramEnd = currentProgram?.end,
                currentProgramType = currentProgram?.getVodType(),
                nextProgramTitle = nextProgram?.title,
                nextProgramStart = nextProgram?.start,
                nextProgramType = nextProgram?.getVodType(),
                nextNextProgramTitle = nextNextProgram?.title,
                nextNextProgramStart = nextNextProgram?.start,
                nextNextProgramType = nextNextProgram?.getVodType(),
                false,
            )
        } else if (holder is ChannelVirtualAssetViewHolder) {
            // Same wiring as the standard branch, but with ChannelEpgClickHandler and a card that
            // shows text instead of guide data.
            val channelItem = getItem(position) as ChannelPanelAdapter.ChannelPanelItem.ChannelVirtualAssetItem
            val channel = channelItem.channel
            holder.assetMetaData = holder.panelMetaData.createAssetMetaData(channel, null)
            with(holder.card) {
                setOnCardClicked(ChannelEpgClickHandler(holder, channel, 0))
                setOnCardLongPressed(ChannelEpgClickHandler(holder, channel, 1))
                setOnCardFocusChange { hasFocus ->
                    if (hasFocus) holder.onViewHolderFocused(holder.bindingAdapterPosition)
                    holder.onChannelAssetFocused(channel, hasFocus)
                }
            }

            // Reset on every bind for the same recycling reason as the standard branch.
            holder.itemView.alpha = if (channel.hasAccess) 1.0f else 0.5f

            // Virtual layout: Show logo and text content instead of EPG data
            holder.card.bindVirtual(
                channelTitle = channel.title,
                logoUrl = channel.logo?.url,
                gridStyle = EpgChannelCardStyle.GRID,
                descriptionText = channel.tagline ?: channel.title, // Use tagline or fallback to title
                details = channel.description, // Use description as details
                false,
            )
        } else if (holder is LoadMoreViewHolder) {
            // Passes the id of the panel carried by the load more item to the holder.
            val panel = (getItem(position) as ChannelPanelAdapter.ChannelPanelItem.LoadMoreItem).panel
            holder.loadPanel(panel.id)
        }
    }

    /**
     * Each view type id maps to one holder class, and any other id throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChannelPanelAdapter.ChannelPanelItemType.CHANNEL_STANDARD_ASSET.id -> {
                // The card is built in code rather than inflated, and its style matches the view
                // type: STANDARD here, VIRTUAL in the next branch.
                ChannelStandardAssetViewHolder(
                    card = Tv4EpgChannelCard(parent.context, cardStyle = Tv4EpgChannelCard.EpgChannelCardType.STANDARD),
                    panelMetaData = panelMetaData,
                    onViewHolderFocused = onViewHolderFocused,
                    onChannelAssetFocused = onChannelAssetFocused,
                    onChannelAssetClicked = onChannelAssetClicked,
                    onChannelAssetLongPressed = onChannelAssetLongPressed,
                    trackingManager = trackingManager,
                )
            }
            ChannelPanelAdapter.ChannelPanelItemType.CHANNEL_VIRTUAL_ASSET.id -> {
                ChannelVirtualAssetViewHolder(
                    card = Tv4EpgChannelCard(parent.context, cardStyle = Tv4EpgChannelCard.EpgChannelCardType.VIRTUAL),
                    panelMetaData = panelMetaData,
                    onViewHolderFocused = onViewHolderFocused,
                    onChannelAssetFocused = onChannelAssetFocused,
                    onChannelAssetClicked = onChannelAssetClicked,
                    onChannelAssetLongPressed = onChannelAssetLongPressed,
                    trackingManager = trackingManager,
                )
            }
            ChannelPanelAdapter.ChannelPanelItemType.UPGRADE_PACKAGE_CTA.id -> {
                // Inflated without attaching to parent, because RecyclerView attaches the view
                // itself.
                UpgradePackageCtaViewHolder(
                    CellBigscreenContentPageUpgradePackageBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.cell_bigscreen_content_page_upgrade_package, parent, false),
                    ),
                    onUpgradePackageCtaClicked,
                )
            }
            ChannelPanelAdapter.ChannelPanelItemType.LOAD_MORE.id -> {
                // Receives onLoadMore when it is created; the panel id it is given arrives later
                // in onBindViewHolder.
                LoadMoreViewHolder(
                    binding = CellTvCategoryPanelLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ),
                    onLoadMore = onLoadMore,
                )
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    /**
     * Holds the callbacks given at creation and the metadata of the channel last bound, which it
     * reports as impressions.
     */
    class ChannelStandardAssetViewHolder(
        val card: Tv4EpgChannelCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onChannelAssetFocused: (Channel, Boolean) -> Unit,
        val onChannelAssetClicked: (Channel) -> Unit,
        val onChannelAssetLongPressed: (Channel) -> Unit,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        /**
         * Stays null until the first bind.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Returns null before any bind. After a bind it returns two events, the panel impression
         * first and then the asset impression, both taken from the stored metadata.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            val metaData: AssetMetaData = assetMetaData ?: return null
            return listOf(
                metaData.panelMetaData.toImpressionEvent(),
                metaData.toImpressionEvent(),
            )
        }
    }

    /**
     * Matches the standard holder except that it wraps a card created with the VIRTUAL style.
     */
    class ChannelVirtualAssetViewHolder(
        val card: Tv4EpgChannelCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onChannelAssetFocused: (Channel, Boolean) -> Unit,
        val onChannelAssetClicked: (Channel) -> Unit,
        val onChannelAssetLongPressed: (Channel) -> Unit,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        /**
         * Stays null until the first bind.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Null before a bind, otherwise the panel event followed by the asset event.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            val metaData: AssetMetaData = assetMetaData ?: return null
            return listOf(
                metaData.panelMetaData.toImpressionEvent(),
                metaData.toImpressionEvent(),
            )
        }
    }

    /**
     * Shows no per-item data, so nothing is bound after creation.
     */
    class UpgradePackageCtaViewHolder(
        binding: CellBigscreenContentPageUpgradePackageBinding,
        val onUpgradePackageCtaClicked: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * The image is clipped to its outline, and the click listener on the root is set once here
         * because no bind step exists for this row.
         */
        init {
            binding.image.clipToOutline = true
            binding.rootLayout.setOnClickListener {
                onUpgradePackageCtaClicked()
            }
        }
    }
}
