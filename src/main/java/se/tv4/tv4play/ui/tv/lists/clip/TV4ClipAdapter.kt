/*
 * Turns a list of TV4ClipListItem into TV4FullDescriptionCard rows for both the grid and the list
 * clip views. Each item's type ordinal becomes the view type, and onCreateViewHolder maps it back
 * to a REGULAR or a NEWS holder. onBindViewHolder then wires the click, long-click and focus
 * callbacks and fills the card. The owning view sets onItemFocus, panelMetaData and
 * cardSizeOverride. These are read only when a row is created or bound, so a change reaches only
 * rows created or rebound after it.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.ClipPublishFormatter
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard.TV4FullDescriptionCardSize
import se.tv4.tv4play.ui.common.widgets.labels.fromClipWithTitle
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItemType

internal class TV4ClipAdapter(
    private val useWaterMarkOnSelectedItem: Boolean,
    private val listType: Companion.ListType,
) :
    ListAdapter<TV4ClipListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<TV4ClipListItem>() {
                override fun areItemsTheSame(
                    oldItem: TV4ClipListItem,
                    newItem: TV4ClipListItem
                ): Boolean {
                    // Identity is the clip id alone, so an item that keeps its id but changes
                    // other fields is updated in place rather than removed and inserted.
                    return oldItem.clipId == newItem.clipId
                }

                override fun areContentsTheSame(
                    oldItem: TV4ClipListItem,
                    newItem: TV4ClipListItem
                ): Boolean {
                    // Contents are compared with equals, so any field that differs makes DiffUtil
                    // rebind that row.
                    return oldItem == newItem
                }
            }

        enum class ListType {
            GRID,
            LIST
        }
    }

    /**
     * Receives the adapter position of a card when it gains focus. REGULAR holders copy this value
     * when they are created, while NEWS holders read it on every focus change.
     */
    var onItemFocus: ((Int) -> Unit)? = null
    /**
     * When null, bound holders get no asset metadata and report no impressions.
     */
    var panelMetaData: PanelMetaData? = null
    /**
     * Read only in onCreateViewHolder for LIST adapters, where null falls back to STANDARD.
     */
    var cardSizeOverride: TV4FullDescriptionCardSize? = null
    val selectedPosition: Int = -1
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder decodes this by indexing TV4ClipListItemType.values(), so both sides
        // rely on the same enum order.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSelectedItem = useWaterMarkOnSelectedItem && position == selectedPosition

        when (holder) {
            is TV4ClipViewHolder -> holder.bind(getItem(position), isSelectedItem, panelMetaData)
            is TV4NewsClipViewHolder -> {
                val item = getItem(position)
                // Asset metadata is rebuilt on every bind so that a recycled holder reports
                // impressions for the item it shows now.
                holder.assetMetaData = panelMetaData?.let {
                    it.createAssetMetaData(item.clip, null)
                }

                holder.card.apply {
                    onCardClicked = { item.onClick?.invoke() }
                    onCardLongClicked = { item.onLongClick?.invoke() }
                    onCardFocusChange = { hasFocus ->
                        if (hasFocus) {
                            // The position is read when focus arrives rather than at bind time, so
                            // it follows later moves of the row.
                            this@TV4ClipAdapter.onItemFocus?.invoke(holder.bindingAdapterPosition)
                        }
                        item.onFocusChange?.invoke()
                    }
                    setSelected(isSelectedItem)
                }
                // Unlike REGULAR rows, news cards show a label built from the clip and its title.
                // The details line joins the channel name with the playableFrom readable distance.
                holder.card.bindCard(
                    imageUrl = item.thumbnail,
                    title = item.title,
                    showLabel = true,
                    showDetails = true,
                    cardDetailsText = ClipPublishFormatter.joinWithBullet(
                        item.channelName,
                        item.clip.playableFrom?.readableDistance
                    ),
                    labelParams = fromClipWithTitle(item.clip, holder.card.context)
                )
            }
            else -> throw IllegalStateException("Unsupported view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = TV4FullDescriptionCard(
            parent.context, cardSize = when (listType) {
                // Grid cards always use STRETCH and ignore cardSizeOverride.
                ListType.GRID -> TV4FullDescriptionCardSize.STRETCH
                else -> cardSizeOverride ?: TV4FullDescriptionCardSize.STANDARD
            }
        )
        return when (TV4ClipListItemType.values()[viewType]) {
            TV4ClipListItemType.REGULAR -> TV4ClipViewHolder(card, onItemFocus)
            TV4ClipListItemType.NEWS -> TV4NewsClipViewHolder(card)
        }
    }

    inner class TV4NewsClipViewHolder(val card: TV4FullDescriptionCard) :
        RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        internal var assetMetaData: AssetMetaData? = null
        /**
         * The panel impression comes before the asset impression, and the list is empty when no
         * panel metadata was bound.
         */
        override fun getImpressions(): List<ImpressionEvent> {
            return listOfNotNull(
                assetMetaData?.panelMetaData?.toImpressionEvent(),
                assetMetaData?.toImpressionEvent()
            )
        }
    }
}
