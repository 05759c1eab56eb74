/*
 * Adapts a list of continue-watching entries, plus a trailing load-more cell, into one horizontal
 * panel of cards. Each item's type enum id serves as the RecyclerView view type, which
 * onCreateViewHolder uses to pick a card holder or a loading cell. Binding a card wires its click,
 * long-click and focus callbacks and rebuilds the asset metadata that click tracking and
 * impressions read. Binding the loading cell hands the panel id to onLoadMore. The focus handler
 * must be set before holders are created, because each holder captures it at creation.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindImageCard
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class ContinueWatchingPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    private val onPlayableAssetClicked: (PlayableAsset) -> Unit,
    private val onPlayableAssetLongClicked: (ContextMenuConfig) -> Unit,
    private val onLoadMore: (String) -> Unit,
    private val onProgramAssetFocused: (ProgramAsset) -> Unit,
    private val onEpisodeFocused: (Episode) -> Unit,
    private val trackingManager: TrackingManager,
) : CategoryPageAdapter<ContinueWatchingPanelAdapter.ContinueWatchingPanelItem, RecyclerView.ViewHolder>(panelId, panelMetaData, ITEM_CALLBACK) {

    /**
     * Read only in onCreateViewHolder and copied into each new holder, so holders made before
     * setOnViewHolderFocused keep this no-op.
     */
    private var focusListener: (Int) -> Unit = {}

    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        focusListener = handler
    }

    companion object {
        private val ITEM_CALLBACK: DiffUtil.ItemCallback<ContinueWatchingPanelItem> =
            object : DiffUtil.ItemCallback<ContinueWatchingPanelItem>() {
                // Only playable items are matched, by entryId; two LoadMoreItems are never the
                // same item, so DiffUtil treats a load-more cell as a removal plus an insertion.
                override fun areItemsTheSame(oldItem: ContinueWatchingPanelItem, newItem: ContinueWatchingPanelItem): Boolean {
                    return oldItem is ContinueWatchingPanelItem.PlayableItem &&
                        newItem is ContinueWatchingPanelItem.PlayableItem &&
                        (oldItem.continueWatchingItem.entryId == newItem.continueWatchingItem.entryId)
                }

                override fun areContentsTheSame(oldItem: ContinueWatchingPanelItem, newItem: ContinueWatchingPanelItem): Boolean {
                    // Data class equality compares every constructor property, so any change to
                    // the wrapped item or panel rebinds the cell.
                    return oldItem == newItem
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // For example, a PlayableItem gives 0 and a LoadMoreItem gives 1, and onCreateViewHolder
        // matches against these numbers.
        return item.itemType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayableViewHolder -> {
                // The cast relies on this holder having been created for this position's view type
                // by getItemViewType.
                val item = getItem(position) as ContinueWatchingPanelItem.PlayableItem
                val continueWatchingItem = item.continueWatchingItem

                holder.card.onCardClicked = {
                    // The click is tracked only when the item has asset metadata; the view holder
                    // is given the inner playable asset, not the whole continue-watching item.
                    holder.assetMetaData?.let { holder.trackingManager.trackEvent(it.toClickEvent()) }
                    holder.onPlayableAssetClick(continueWatchingItem.playableAsset)
                }
                // Long-click and focus handlers both come from ContinueWatchingItemCallback; the
                // two calls pass holder and item in opposite orders, so they resolve to different
                // overloads.
                holder.card.onCardLongClicked = ContinueWatchingItemCallback(holder, continueWatchingItem)
                holder.card.onCardFocusChange = ContinueWatchingItemCallback(continueWatchingItem, holder)

                // Rebuilt on every bind, so a recycled holder reports the item it now shows, both
                // for the click handler above and for getImpressions.
                holder.assetMetaData = holder.panelMetaData.createAssetMetaData(continueWatchingItem.playableAsset,
                    null,
                )

                holder.card.bindImageCard(
                    title = continueWatchingItem.playableAsset.title,
                    image = continueWatchingItem.image,
                    imageDescription = continueWatchingItem.labelText,
                    description = continueWatchingItem.progressTimeLeft,
                    progressPercent = continueWatchingItem.progressPercent,
                    isTvGui = false,
                )
            }
            is LoadMoreViewHolder -> {
                // Only the panel id reaches the holder, which passes it on toward onLoadMore.
                holder.loadPanel((getItem(position) as ContinueWatchingPanelItem.LoadMoreItem).panel.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // A PLAYABLE card is built in code rather than inflated, and its root view becomes the
            // holder's item view.
            ContinueWatchingPanelItemType.PLAYABLE.id -> {
                val card = TV4FullDescriptionCard(parent.context)

                PlayableViewHolder(
                    card = card,
                    panelMetaData = panelMetaData,
                    onViewHolderFocused = focusListener,
                    onPlayableAssetClick = onPlayableAssetClicked,
                    onPlayableAssetLongClick = onPlayableAssetLongClicked,
                    onProgramAssetFocused = onProgramAssetFocused,
                    onEpisodeFocused = onEpisodeFocused,
                    trackingManager = trackingManager,
                )
            }
            // The load-more case is keyed on ClipsPanelAdapter's LOAD_MORE id, so a LoadMoreItem,
            // whose type id is 1 here, gets this holder only while that id is also 1.
            ClipsPanelAdapter.ClipPanelItemType.LOAD_MORE.id -> {
                val binding = CellTvCategoryPanelLoadingBinding.inflate(LayoutInflater.from(parent.context), parent)

                LoadMoreViewHolder(binding, onLoadMore)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Carries the adapter's callbacks and tracking manager so that bind code can reach them
     * through the holder.
     */
    class PlayableViewHolder(
        val card: TV4FullDescriptionCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onPlayableAssetClick: (PlayableAsset) -> Unit,
        val onPlayableAssetLongClick: (ContextMenuConfig) -> Unit,
        val onProgramAssetFocused: (ProgramAsset) -> Unit,
        val onEpisodeFocused: (Episode) -> Unit,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        /**
         * Null until the first bind, which leaves clicks untracked and impressions absent until
         * then.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Returns two events in a fixed order, the panel impression and then the asset impression,
         * both taken from the same metadata.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            val meta = assetMetaData ?: return null
            return listOf(meta.panelMetaData.toImpressionEvent(), meta.toImpressionEvent())
        }
    }

    /**
     * Each subclass fixes its own type, which keeps a cell's view type tied to its data class.
     */
    sealed class ContinueWatchingPanelItem(val itemType: ContinueWatchingPanelItemType) {

        data class LoadMoreItem(val panel: ContinueWatchingPanel) : ContinueWatchingPanelItem(ContinueWatchingPanelItemType.LOAD_MORE)

        data class PlayableItem(val continueWatchingItem: ContinueWatchingContent.ContinueWatchingItem) : ContinueWatchingPanelItem(ContinueWatchingPanelItemType.PLAYABLE)
    }

    /**
     * These ids double as view types, so they must stay distinct.
     */
    enum class ContinueWatchingPanelItemType(val id: Int) {
        PLAYABLE(0),
        LOAD_MORE(1),
    }
}
