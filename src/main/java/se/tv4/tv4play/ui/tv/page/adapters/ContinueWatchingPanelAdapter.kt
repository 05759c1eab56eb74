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
import se.tv4.tv4play.ui.tv.page.BaseContentPageHandler
import se.tv4.tv4play.ui.tv.page.CarouselEventHandler
import se.tv4.tv4play.ui.tv.page.PanelItemHandler
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class ContinueWatchingPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    private val onPlayableAssetClicked: PanelItemHandler,
    private val onPlayableAssetLongClicked: PanelItemHandler,
    private val onLoadMore: BaseContentPageHandler,
    private val onProgramAssetFocused: CarouselEventHandler,
    private val onEpisodeFocused: BaseContentPageHandler,
    private val trackingManager: TrackingManager,
) : CategoryPageAdapter<ContinueWatchingPanelAdapter.ContinueWatchingPanelItem, RecyclerView.ViewHolder>(panelId, panelMetaData, ITEM_CALLBACK) {

    /**
     * Each PlayableViewHolder copies this value when it is created, so assigning a new listener
     * later does not reach holders that already exist.
     */
    override var focusListener: (RecyclerView.ViewHolder) -> Unit = {}

    companion object {
        private val ITEM_CALLBACK: DiffUtil.ItemCallback<ContinueWatchingPanelItem> =
            object : DiffUtil.ItemCallback<ContinueWatchingPanelItem>() {
                override fun areItemsTheSame(oldItem: ContinueWatchingPanelItem, newItem: ContinueWatchingPanelItem): Boolean {
                    // Only playable items can match, compared by entryId, so a load-more item is
                    // never treated as the same item and is rebound instead of moved.
                    return oldItem is ContinueWatchingPanelItem.PlayableItem &&
                        newItem is ContinueWatchingPanelItem.PlayableItem &&
                        (oldItem.continueWatchingItem.entryId == newItem.continueWatchingItem.entryId)
                }

                override fun areContentsTheSame(oldItem: ContinueWatchingPanelItem, newItem: ContinueWatchingPanelItem): Boolean {
                    // Both subclasses are data classes, so this is structural equality over the
                    // wrapped panel or item.
                    return oldItem == newItem
                }
            }
    }

    /**
     * The view type is the enum id, which onCreateViewHolder maps back to a holder kind.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.itemType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayableViewHolder -> {
                // This cast holds only while PLAYABLE items always produce a PlayableViewHolder
                // through getItemViewType.
                val item = getItem(position) as ContinueWatchingPanelItem.PlayableItem
                val continueWatchingItem = item.continueWatchingItem

                // Handlers are reassigned on every bind because recycled holders still carry the
                // previous item's closures.
                holder.card.onCardClicked = { holder.onPlayableAssetClick(holder, continueWatchingItem) }
                holder.card.onCardFocusChange = { holder.onViewHolderFocused(holder) }
                holder.card.onCardLongClicked = { holder.onPlayableAssetLongClick(holder, continueWatchingItem) }
                holder.card.onCardFocusChange = {
                    holder.onEpisodeFocused(continueWatchingItem.playableAsset)
                }

                // Rebuilt on each bind so the impressions of a recycled holder describe the
                // current item and not the one it showed before.
                holder.assetMetaData = holder.panelMetaData.createAssetMetaData(continueWatchingItem.playableAsset,
                    null,
                )

                bindImageCard(
                    card = holder.card,
                    title = continueWatchingItem.playableAsset.title,
                    image = continueWatchingItem.image,
                    contentTypeLabel = continueWatchingItem.labelText,
                    duration = continueWatchingItem.progressTimeLeft,
                    progressPercent = continueWatchingItem.progressPercent,
                    isLabelShownOnImage = false,
                )
            }
            is LoadMoreViewHolder -> {
                // The load-more holder receives only the panel id, not the whole panel.
                holder.bind((getItem(position) as ContinueWatchingPanelItem.LoadMoreItem).panel.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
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
            ClipsPanelAdapter.ClipPanelItemType.LOAD_MORE.id -> {
                val binding = CellTvCategoryPanelLoadingBinding.inflate(LayoutInflater.from(parent.context), parent)

                LoadMoreViewHolder(binding, onLoadMore)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    class PlayableViewHolder(
        val card: TV4FullDescriptionCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (RecyclerView.ViewHolder) -> Unit,
        val onPlayableAssetClick: PanelItemHandler,
        val onPlayableAssetLongClick: PanelItemHandler,
        val onProgramAssetFocused: CarouselEventHandler,
        val onEpisodeFocused: BaseContentPageHandler,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        /**
         * Returns null until the first bind sets the metadata. After that it returns the panel
         * impression followed by the asset impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            val meta = assetMetaData ?: return null
            return listOf(meta.panelMetaData.toImpressionEvent(), meta.toImpressionEvent())
        }
    }

    sealed class ContinueWatchingPanelItem(val itemType: ContinueWatchingPanelItemType) {

        data class LoadMoreItem(val panel: ContinueWatchingPanel) : ContinueWatchingPanelItem(ContinueWatchingPanelItemType.LOAD_MORE)

        data class PlayableItem(val continueWatchingItem: ContinueWatchingContent.ContinueWatchingItem) : ContinueWatchingPanelItem(ContinueWatchingPanelItemType.PLAYABLE)
    }

    /**
     * These ids are used as RecyclerView view types, so each one must be unique and must stay
     * stable.
     */
    enum class ContinueWatchingPanelItemType(val id: Int) {
        PLAYABLE(0),
        LOAD_MORE(1),
    }
}
