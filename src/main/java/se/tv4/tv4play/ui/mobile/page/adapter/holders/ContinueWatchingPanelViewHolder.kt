package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindDetailsText
import se.tv4.tv4play.ui.common.widgets.cards.bindImageCard
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemPlayableAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding

/**
 * Holder for [ContinueWatchingPanel] that shows [ContinueWatchingContent.ContinueWatchingItem].
 */
class ContinueWatchingPanelViewHolder(
    itemView: View,
    val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onItemClick: (ContinueWatchingPanel, ContinueWatchingContent.ContinueWatchingItem, AssetMetaData?) -> Unit,
    private val onItemMoreClick: (ContinueWatchingPanel, ContinueWatchingContent.ContinueWatchingItem, View) -> Unit,
    private val onLoadMorePanelItems: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {
    /**
     * Holds all the elements included in **this** cell.
     */
    private val binding = CellContentPageItemsPanelBinding.bind(itemView)

    private var currentPanel: ContinueWatchingPanel? = null
    private var panelMetaData: PanelMetaData? = null

    fun bind(panel: ContinueWatchingPanel, panelMetaData: PanelMetaData?) {
        binding.titleText.text = panel.title
        binding.showAll.showView()

        /**
         * This check will make sure we are not re submitting the list if it's the same panel.
         * Because submitting a list resets the adapter's internal cache of previous Items
         * and forces each cell's visibility event is fired once again.
         * (This is not desirable for ImpressionTracking aspect)
         */
        val previousItemsAdapter = binding.items.adapter
        // The old adapter is reused only when both the panel id and the metadata match what was
        // bound last; any other case, including the first bind where currentPanel is null, builds
        // and installs a new adapter.
        val itemsAdapter = (
            previousItemsAdapter?.takeIf {
                panel.id == currentPanel?.id && this.panelMetaData == panelMetaData
            } as? ContinueWatchingPanelItemsAdapter
            ) ?: run {
            // The click lambdas capture this panel, so a new adapter is needed whenever the panel
            // changes; reusing one would report clicks against the previous panel.
            val itemAdapter = ContinueWatchingPanelItemsAdapter(
                trackingManager,
                panelMetaData,
                { item, assetMetaData -> onItemClick(panel, item, assetMetaData) },
                { item, view -> onItemMoreClick(panel, item, view) },
                onLoadMorePanelItems,
            )
            // setupAssetsPanelList also receives the tracking manager and impression cache, so a new
            // adapter means impressions are collected afresh for it.
            binding.items.setupAssetsPanelList(itemAdapter, trackingManager, impressionCache)

            itemAdapter
        }

        // Read before submitList replaces the list: after the update position 0 holds the new
        // first item, so this is the only point where a leading load-more cell can still be seen.
        val hadLoadMoreButton =
            itemsAdapter.itemCount > 0 &&
                    itemsAdapter.getItemViewType(0) ==
                    ContinueWatchingPanelItemsAdapter.ContinueWatchingPanelItemType.LOAD_MORE.id


        var items: List<ContinueWatchingPanelItemsAdapter.ContinueWatchingPanelItem> = panel.content.items.map {
            ContinueWatchingPanelItemsAdapter.ContinueWatchingPanelItem.PlayableItem(it)
        }

        val pagination = panel.content.pagination
        when (pagination.hasMore) { // Set if we need to show the LoadMore button
            true -> {
                // The load-more item is appended last, so it is first only when the page has no
                // playable items.
                items += ContinueWatchingPanelItemsAdapter.ContinueWatchingPanelItem.LoadMoreItem(panel)
            }
            false -> {

            }
        }
        // submitList diffs on a background thread, so the scroll must wait for the commit
        // callback; scrolling before it would act on the old list.
        itemsAdapter.submitList(items) {
            // The load-more item was first before this update, so start again from the beginning
            if (hadLoadMoreButton) {
                binding.items.scrollToPosition(0)
            }
        }

        // Stored after submitList so the next bind compares against this panel and metadata.
        currentPanel = panel
        this.panelMetaData = panelMetaData
    }

    /**
     * Provides the list of Impressions what was decorated on this viewHolder
     */
    override fun getImpressions(): List<ImpressionEvent>{
            // The panel's own impression, when metadata is present, comes before those collected
            // from the visible child cells.
            return listOfNotNull(panelMetaData?.toImpressionEvent()) + binding.items.collectImpressions()
        }

    /**
     * Adapter for displaying a list of items in a RecyclerView.
     * @param trackingManager The [TrackingManager] instance used for tracking impressions.
     * @param panelMetaData The [PanelMetaData] associated with the ContinueWatching Panel.
     * @param onClick lambda for handling click actions on items.
     * @param onMoreClick lambda for handling more menu clicks on items.
     * @param onLoadMore lambda for handling the "load more" action.
     */
    class ContinueWatchingPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val panelMetaData: PanelMetaData?,
        private val onClick: (ContinueWatchingContent.ContinueWatchingItem, AssetMetaData?) -> Unit,
        private val onMoreClick: (ContinueWatchingContent.ContinueWatchingItem, View) -> Unit,
        private val onLoadMore: (String) -> Unit,
    ) : ListAdapter<ContinueWatchingPanelItemsAdapter.ContinueWatchingPanelItem, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * The ids are the RecyclerView view types; getItemViewType, onCreateViewHolder and
         * onBindViewHolder must all agree on them.
         */
        enum class ContinueWatchingPanelItemType(val id: Int) {
            PLAYABLE(0),
            LOAD_MORE(1);
        }

        sealed class ContinueWatchingPanelItem(val itemType: ContinueWatchingPanelItemType) {
            data class PlayableItem(val continueWatchingItem: ContinueWatchingContent.ContinueWatchingItem) :
                ContinueWatchingPanelItem(
                    ContinueWatchingPanelItemType.PLAYABLE,
                )

            data class LoadMoreItem(val panel: ContinueWatchingPanel) :
                ContinueWatchingPanelItem(
                    ContinueWatchingPanelItemType.LOAD_MORE,
                )
        }


        /**
         * Determines the view type of an item in the adapter based on its type.
         * @param position The position of the item in the adapter.
         * @return The integer representation of the item's type.
         * This method is called to get the view type for a particular item.
         * It maps the [ContinueWatchingPanelItemType] of the item to its corresponding integer value and returns it.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).itemType.id
        }

        /**
         * Binds data to views within the RecyclerView.
         * - If the view type is PLAYABLE, it builds the [AssetMetaData] and binds the ContinueWatchingItem
         *   to the PlayableViewHolder.
         * - If the view type is LOAD_MORE and position is 0, it inflates a dummy item view to measure its height
         *   and applies that height to the root view. Otherwise, the root view fills the height.
         *   In both cases the panel id is bound to the [PanelLoadMoreViewHolder].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                ContinueWatchingPanelItemType.PLAYABLE.id -> {
                    val continueWatchingItem = (getItem(position) as ContinueWatchingPanelItem.PlayableItem).continueWatchingItem
                    val playableViewHolder = holder as PlayableViewHolder
                    // Only Movie, Episode and SportEvent are accepted; any other playable asset
                    // throws here. Without panel metadata each branch yields null, so the card
                    // gets no AssetMetaData and reports no impression.
                    val assetMetaData = when (val playableAsset = continueWatchingItem.playableAsset) {
                        is Movie -> {
                            panelMetaData?.let {
                                it.createAssetMetaData(playableAsset, null)
                            }
                        }
                        is Episode -> {
                            panelMetaData?.let {
                                it.createAssetMetaData(playableAsset, null)
                            }
                        }
                        is SportEvent -> {
                            panelMetaData?.let {
                                it.createAssetMetaData(playableAsset, null)
                            }
                        }
                        else -> throw IllegalArgumentException("Invalid PlayableAsset type")
                    }
                    playableViewHolder.bind(continueWatchingItem, assetMetaData)
                }

                ContinueWatchingPanelItemType.LOAD_MORE.id -> {
                    val view = holder.itemView
                    // Position 0 means the panel has no playable items, so there is no card row to
                    // stretch against; the cell is given the height a playable card would have so
                    // the panel does not collapse.
                    if (position == 0) {
                        val binding = CellContentPageItemPlayableAssetBinding.inflate(
                            LayoutInflater.from(view.context),
                            null,
                            false,
                        )
                        // Sample text is bound so the measured height includes the details text
                        // line, not just the image.
                        binding.card.bindDetailsText("To measure text line too")
                        // UNSPECIFIED in both directions gives the layout's natural size; the
                        // throwaway binding is never attached, so it only supplies this number.
                        binding.root.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED,
                        )

                        // Sizes the rootView of the item view as seen by this holder, not the
                        // holder's own view.
                        view.rootView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = binding.root.measuredHeight
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    } else {
                        // After real cards, the load-more cell matches the row height they set and
                        // takes only its own width.
                        view.rootView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                    (holder as PanelLoadMoreViewHolder).loadMore((getItem(position) as ContinueWatchingPanelItem.LoadMoreItem).panel.id, position > 0)
                }

                else -> {
                    throw IllegalArgumentException("Unknown item type")
                }
            }
        }

        /**
         * Creates a new ViewHolder based on the given view type.
         * @param parent The parent ViewGroup into which the new view will be added.
         * @param viewType The view type of the new View.
         * @return A new ViewHolder instance.
         * @throws IllegalArgumentException if the view type is unknown.
         * The method inflates the appropriate layout based on [viewType] and creates a ViewHolder accordingly.
         * For PLAYABLE view type, it inflates [CellContentPageItemPlayableAssetBinding] layout and creates
         * a [PlayableViewHolder]. For LOAD_MORE view type, it inflates [CellContentPageItemLoadMoreBinding]
         * layout and creates a [PanelLoadMoreViewHolder]. If the view type is unknown, it throws an IllegalArgumentException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ContinueWatchingPanelItemType.PLAYABLE.id -> {
                    val binding = CellContentPageItemPlayableAssetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    PlayableViewHolder(binding, trackingManager, onClick, onMoreClick)
                }

                ContinueWatchingPanelItemType.LOAD_MORE.id -> {
                    val binding = CellContentPageItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent)
                    PanelLoadMoreViewHolder(binding, onLoadMore)
                }

                else -> {
                    throw IllegalArgumentException("Unknown viewType: $viewType")
                }
            }
        }

        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<ContinueWatchingPanelItem>() {
                override fun areItemsTheSame(
                    oldItem: ContinueWatchingPanelItem,
                    newItem: ContinueWatchingPanelItem,
                ): Boolean {
                    // Only playable items are ever "the same" across lists; a LoadMoreItem
                    // compared with anything returns false, so DiffUtil always removes and
                    // re-inserts it instead of moving it, which rebinds it and re-evaluates the
                    // position-0 sizing.
                    return (newItem is ContinueWatchingPanelItem.PlayableItem && oldItem is ContinueWatchingPanelItem.PlayableItem) && newItem.continueWatchingItem.entryId == oldItem.continueWatchingItem.entryId
                }

                override fun areContentsTheSame(
                    oldItem: ContinueWatchingPanelItem,
                    newItem: ContinueWatchingPanelItem,
                ): Boolean {
                    // Data-class equality, so a PlayableItem with unchanged fields is not rebound.
                    return newItem == oldItem
                }
            }
        }

        /**
         * ViewHolder class for displaying playable items in a RecyclerView.
         * @param binding The binding containing UI elements of the ViewHolder. This includes the
         * layout resources for the ViewHolder (CellContentPageItemPlayableAssetBinding).
         * @param trackingManager The [TrackingManager] instance used for tracking interactions within the ViewHolder.
         * @param onClick lambda for handling click actions on items.
         * @param onMoreClick lambda for handling more menu clicks on items.
         */
        class PlayableViewHolder(
            val binding: CellContentPageItemPlayableAssetBinding,
            val trackingManager: TrackingManager,
            val onClick: (ContinueWatchingContent.ContinueWatchingItem, AssetMetaData?) -> Unit,
            val onMoreClick: (ContinueWatchingContent.ContinueWatchingItem, View) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

            /**
             * Kept so impressions reflect the item most recently bound to this recycled holder.
             */
            private var assetMetaData: AssetMetaData? = null

            /**
             * Binds the ViewHolder to the provided item.
             * It sets click listeners for the card and more button, extracts the title and image URL from the playableAsset,
             * and updates the card with the extracted information.
             */
            fun bind(
                item: ContinueWatchingContent.ContinueWatchingItem,
                assetMetaData: AssetMetaData?,
            ) {
                this.assetMetaData = assetMetaData

                with(binding) {
                    card.onCardClicked = {
                        // Passes the metadata captured at bind time, the same value the impression
                        // reports.
                        onClick(item, assetMetaData)
                    }

                    card.onCardMoreButtonClicked = {
                        onMoreClick(item, itemView)
                    }

                    val title = item.playableAsset.title
                    val imageUrl = item.image
                    val labelText = item.labelText
                    val progressTimeLeft = item.progressTimeLeft
                    val progressPercent = item.progressPercent
                    card.bindImageCard(title, imageUrl, labelText, progressTimeLeft, progressPercent, true)
                }
            }

            /**
             * Null when no metadata was built, so an item without panel metadata adds nothing to
             * impression collection.
             */
            override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let { listOf(it.toImpressionEvent()) }
        }
    }
}
