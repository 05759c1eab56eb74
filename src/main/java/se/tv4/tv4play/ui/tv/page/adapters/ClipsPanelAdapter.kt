/*
 * Feeds a RecyclerView with a panel's clips as full-description cards, optionally followed by a
 * load-more cell. Each list entry is a ClipPanelItem whose type id becomes the view type, so
 * onCreateViewHolder picks the holder class and onBindViewHolder casts the item to the matching
 * subclass. Binding a clip card builds its tracking metadata, wires the click, long-click and
 * focus handlers, and draws the card. Binding the load-more cell asks it to load the panel by id.
 * Clip holders expose their metadata as impressions, and the adapter hands its current focus
 * handler to each holder as it is created.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class ClipsPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    val onClipClicked: (Clip, List<Clip>) -> Unit,
    val onClipFocused: (Clip) -> Unit,
    val onClipLongClicked: (ContextMenuConfig) -> Unit,
    val onLoadMore: (String) -> Unit,
    private val trackingManager: TrackingManager,
) : CategoryPageAdapter<ClipsPanelAdapter.ClipPanelItem, RecyclerView.ViewHolder>(panelId, panelMetaData, ITEM_CALLBACK) {

    // No-op until a listener is set
    private var focusListener: (Int) -> Unit = {}

    companion object {
        /**
         * Drives diffing whenever a new item list is submitted.
         */
        val ITEM_CALLBACK: DiffUtil.ItemCallback<ClipPanelItem> = object : DiffUtil.ItemCallback<ClipPanelItem>() {
            override fun areContentsTheSame(oldItem: ClipPanelItem, newItem: ClipPanelItem): Boolean {
                // Relies on data class equality, so a ClipItem counts as unchanged only when its
                // Clip equals the old one.
                return oldItem == newItem
            }

            // Clip entries are the same item when their clip ids match, even if other clip fields
            // changed; areContentsTheSame then decides whether a rebind is needed.
            override fun areItemsTheSame(oldItem: ClipPanelItem, newItem: ClipPanelItem): Boolean {
                return when (oldItem) {
                    is ClipPanelItem.ClipItem -> {
                        newItem is ClipPanelItem.ClipItem && oldItem.clip.id == newItem.clip.id
                    }

                    else -> {
                        // A load-more entry never matches any old entry, so each new list treats
                        // it as a fresh insertion that is bound again, which calls loadPanel
                        // again.
                        false
                    }
                }
            }
        }
    }

    /**
     * Only holders created after this call get the new handler, because onCreateViewHolder copies
     * the current value into each ClipViewHolder.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        this.focusListener = handler
    }

    /**
     * Yields 0 for clips and 1 for load-more, the two ids onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClipViewHolder) {
            // The cast relies on the item at this position having the same type that chose this
            // holder's class.
            val item = getItem(position) as ClipPanelItem.ClipItem
            val clip = item.clip

            // Rebuilt on every bind so a recycled holder tracks clicks and reports impressions for
            // its current clip rather than a previous one.
            holder.assetMetaData = holder.panelMetaData.createAssetMetaData(clip, null)
            // Tracks the click event, when metadata exists, before passing the clip on.
            holder.card.onCardClicked = {
                holder.assetMetaData?.let { holder.trackingManager.trackEvent(it.toClickEvent()) }
                holder.onClipClicked(clip)
            }
            holder.card.onCardLongClicked = ClipViewHolderCallback(holder, clip, 0)
            holder.card.onCardFocusChange = ClipViewHolderCallback(holder, clip, 1)
            holder.card.bindClipCard(clip, provideNowUtc = { DateTimeUtils.gmtCalendar })
        } else if (holder is LoadMoreViewHolder) {
            val item = getItem(position) as ClipPanelItem.LoadMoreItem
            holder.loadPanel(item.panel.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ClipPanelItemType.CLIP.id) {
            ClipViewHolder(
                card = TV4FullDescriptionCard(parent.context),
                panelMetaData = panelMetaData,
                onViewHolderFocused = focusListener,
                onClipClicked = PanelItemCallback(this, 0),
                onClipLongClicked = onClipLongClicked,
                onClipFocused = onClipFocused,
                trackingManager = trackingManager,
            )
        } else if (viewType == ClipPanelItemType.LOAD_MORE.id) {
            LoadMoreViewHolder(
                CellTvCategoryPanelLoadingBinding.inflate(LayoutInflater.from(parent.context), parent),
                onLoadMore,
            )
        } else {
            // Reached only with a type id other than the two ClipPanelItemType values.
            throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    class ClipViewHolder(
        val card: TV4FullDescriptionCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onClipClicked: (Clip) -> Unit,
        val onClipLongClicked: (ContextMenuConfig) -> Unit,
        val onClipFocused: (Clip) -> Unit,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {

        /**
         * Null until the holder is first bound; getImpressions reports nothing in that case.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Returns the panel impression followed by the clip's own impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            return assetMetaData?.let {
                listOf(
                    it.panelMetaData.toImpressionEvent(),
                    it.toImpressionEvent(),
                )
            }
        }
    }

    enum class ClipPanelItemType(val id: Int) {
        CLIP(id = 0),
        LOAD_MORE(id = 1),
    }

    /**
     * The type is fixed per subclass: ClipItem maps to CLIP and LoadMoreItem maps to LOAD_MORE.
     */
    sealed class ClipPanelItem(val type: ClipPanelItemType) {
        data class ClipItem(val clip: Clip) : ClipPanelItem(ClipPanelItemType.CLIP)
        data class LoadMoreItem(val panel: ClipsPanel) : ClipPanelItem(ClipPanelItemType.LOAD_MORE)
    }
}
