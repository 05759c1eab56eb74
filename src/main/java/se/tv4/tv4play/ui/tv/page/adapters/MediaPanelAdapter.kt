/*
 * Feeds a RecyclerView panel with two kinds of rows: cards for program assets and a trailing
 * load-more cell. Each MediaPanelItem carries a type whose id becomes the view type.
 * onCreateViewHolder turns that id into either a card holder or a LoadMoreViewHolder, and
 * onBindViewHolder casts the item at the position back to the matching subclass. Card holders
 * carry the adapter's callbacks and tracking manager, and keep asset metadata set at bind time
 * that later feeds click tracking and impressions. DIFF_CALLBACK matches assets by id and compares
 * contents through the items' equals.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import java.util.Calendar
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class MediaPanelAdapter(
    panelId: String,
    val ratio: MediaPanelCardDisplayRatio,
    val panelMetaData: PanelMetaData,
    val onProgramAssetClicked: (ProgramAsset) -> Unit,
    val onProgramAssetLongClicked: (ContextMenuConfig) -> Unit,
    val onProgramAssetFocused: (ProgramAsset, MediaPanelCardDisplayRatio) -> Unit,
    val onLoadMore: (String) -> Unit,
    val trackingManager: TrackingManager,
) : CategoryPageAdapter<MediaPanelAdapter.MediaPanelItem, RecyclerView.ViewHolder>(
    panelId = panelId,
    panelMetaData = panelMetaData,
    diffCallback = DIFF_CALLBACK
) {
    /**
     * Items compare by value so DiffUtil's content check can rely on equals, and type decides
     * which view holder a row gets.
     */
    sealed class MediaPanelItem(val type: MediaPanelItemType) {
        class ProgramAssetItem(val programAsset: ProgramAsset) :
            MediaPanelItem(MediaPanelItemType.PROGRAM_ASSET) {
            /**
             * Equal only to another ProgramAssetItem whose programAsset is equal, and hashCode
             * uses the same field so the two stay consistent.
             */
            override fun equals(other: Any?): Boolean {
                return if (this === other)
                    true
                else if (other !is ProgramAssetItem)
                    false
                else this.programAsset == other.programAsset
            }

            override fun hashCode(): Int {
                return this.programAsset.hashCode()
            }

            override fun toString(): String {
                return "ProgramAssetItem(programAsset=${this.programAsset})"
            }
        }

        class LoadMoreItem(val panel: MediaPanel) :
            MediaPanelItem(MediaPanelItemType.LOAD_MORE) {
            /**
             * Equality rests only on panel, matching the hashCode below.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is LoadMoreItem)
                    return false

                if (this.panel != other.panel)
                    return false

                return true
            }

            override fun hashCode(): Int {
                return this.panel.hashCode()
            }

            override fun toString(): String {
                return "LoadMoreItem(panel=${this.panel})"
            }
        }
    }

    /**
     * Read once per holder in onCreateViewHolder, so a handler set through setOnViewHolderFocused
     * reaches only holders created afterwards, while earlier holders keep the empty lambda.
     */
    private var viewHolderFocusListener: ((Int) -> Unit)? = {}

    /**
     * The id is the RecyclerView view type: PROGRAM_ASSET is 0 and LOAD_MORE is 1, and
     * onCreateViewHolder maps these back and throws on any other value.
     */
    enum class MediaPanelItemType(private val id: Int) {
        PROGRAM_ASSET(0),
        LOAD_MORE(1);

        fun getId(): Int {
            return this.id
        }
    }

    class ProgramAssetViewHolder(
        val card: TV4BasicDescriptionCard,
        val ratio: MediaPanelCardDisplayRatio,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onProgramAssetClicked: (ProgramAsset) -> Unit,
        val onProgramAssetLongClicked: (ContextMenuConfig) -> Unit,
        val onProgramAssetFocused: (ProgramAsset, MediaPanelCardDisplayRatio) -> Unit,
        val trackingManager: TrackingManager
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        /**
         * Stays null until bindViewHolder sets it for a Series or Movie. While it is null, clicks
         * send no tracking event and getImpressions returns null.
         */
        var assetMetaData: AssetMetaData? = null
        companion object{
            const val DEFAULT_VALUE = 0
        }
        /**
         * Yields two events built from the same metadata, the panel impression first and then the
         * asset impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            return assetMetaData?.let { listOf(it.panelMetaData.toImpressionEvent(), it.toImpressionEvent()) }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The non-null assertion throws if the base adapter returns null for this position.
        val mediaPanelItem = super.getItem(position) as MediaPanelItem?
        return mediaPanelItem!!.type.getId()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProgramAssetViewHolder) {
            // The cast holds while getItemViewType and onCreateViewHolder pair PROGRAM_ASSET items
            // with this holder type, and a mismatch throws ClassCastException.
            val mediaPanelItem = super.getItem(position) as MediaPanelItem.ProgramAssetItem
            val programAsset: ProgramAsset = mediaPanelItem.programAsset
            bindViewHolder(
                holder,
                programAsset,
                { DateTimeUtils.gmtCalendar }
            )
        } else if (holder is LoadMoreViewHolder) {
            val loadMoreItem = super.getItem(position) as MediaPanelItem.LoadMoreItem
            holder.loadPanel(loadMoreItem.panel.id)
        }
    }

    /**
     * Rebinds a possibly recycled card, replacing all three listeners on each call so they capture
     * the current item rather than the one shown before.
     */
    private fun bindViewHolder(
        viewHolder: ProgramAssetViewHolder,
        item: ProgramAsset,
        movieCallback: () -> Calendar
    ) {
        val card = viewHolder.card
        // The click is tracked before the click callback runs, and only when metadata exists.
        card.onCardClicked = {
            viewHolder.assetMetaData?.let { viewHolder.trackingManager.trackEvent(it.toClickEvent()) }
            viewHolder.onProgramAssetClicked(item)
        }
        card.onCardLongClicked = ProgramAssetMenuListener(item, viewHolder)
        card.onCardFocusChange = ProgramAssetMenuListener(viewHolder, item)
        // Series is checked before Movie, and both branches build metadata with a null second
        // argument. Other asset kinds get neither metadata nor a bind call here.
        if (item is Series) {
            viewHolder.assetMetaData  = viewHolder.panelMetaData.createAssetMetaData(item,
                null
            )
            card.bindSeries(item)
        } else {
            if (item is Movie) {
                viewHolder.assetMetaData  = viewHolder.panelMetaData.createAssetMetaData(item,
                    null
                )
                // Because the clock is passed as a function, the GMT calendar is read only when
                // bindMovie invokes it, not when the row is bound.
                card.bindMovie(item, provideNowUtc = movieCallback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Portrait panels get the taller HIGH image ratio, and every other ratio falls back to
        // REGULAR.
        return if (viewType == MediaPanelItemType.PROGRAM_ASSET.getId())
            ProgramAssetViewHolder(
                TV4BasicDescriptionCard(
                    parent.context, imageRatio = if (ratio == MediaPanelCardDisplayRatio.PORTRAIT) {
                        TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.HIGH
                    } else {
                        TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.REGULAR
                    }
                ),
                onViewHolderFocused = viewHolderFocusListener!!,
                onProgramAssetClicked = onProgramAssetClicked,
                onProgramAssetLongClicked = onProgramAssetLongClicked,
                ratio = ratio,
                panelMetaData = panelMetaData,
                onProgramAssetFocused = onProgramAssetFocused,
                trackingManager = trackingManager
            )
        else if (viewType == MediaPanelItemType.LOAD_MORE.getId())
            // The holder receives onLoadMore, and onBindViewHolder later calls loadPanel with the
            // bound panel's id.
            LoadMoreViewHolder(
                CellTvCategoryPanelLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ),
                onLoadMore = onLoadMore
            )
        else
            throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        this.viewHolderFocusListener = handler
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaPanelItem>() {
            // Delegates to the items' equals, so a ProgramAssetItem compares its whole
            // programAsset and a LoadMoreItem compares its panel.
            override fun areContentsTheSame(oldItem: MediaPanelItem, newItem: MediaPanelItem): Boolean {
                return oldItem == newItem

            }

            // Only two ProgramAssetItems with the same asset id count as the same item, so a
            // LoadMoreItem never matches and is removed and reinserted on every diff. For example,
            // an old and a new item with equal ids but a changed title pass this check and fail
            // areContentsTheSame, so the row is rebound in place.
            override fun areItemsTheSame(oldItem: MediaPanelItem, newItem: MediaPanelItem): Boolean {
                return if (oldItem !is MediaPanelItem.ProgramAssetItem || newItem !is MediaPanelItem.ProgramAssetItem)
                    false
                else oldItem.programAsset.id == newItem.programAsset.id

            }

        }
    }
}
