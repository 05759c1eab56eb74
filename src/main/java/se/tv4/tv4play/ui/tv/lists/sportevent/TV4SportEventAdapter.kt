/*
 * A RecyclerView adapter that turns a list of sport event items into full description cards, one
 * view holder per card. The layout type, fixed at construction, decides the card size when each
 * holder is created. Focus callback and card size are read only at creation, while panel metadata
 * is read on every bind and handed to the holder for impression tracking.
 */
package se.tv4.tv4play.ui.tv.lists.sportevent

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventAdapter.Companion.LayoutType
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem

class TV4SportEventAdapter(private val layoutType: LayoutType) :
    ListAdapter<TV4SportEventListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * DiffUtil first matches rows by id, then compares their contents with equals to decide
         * whether a matched row needs rebinding.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TV4SportEventListItem>() {
            override fun areContentsTheSame(
                oldItem: TV4SportEventListItem,
                newItem: TV4SportEventListItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: TV4SportEventListItem,
                newItem: TV4SportEventListItem
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }

        enum class LayoutType {
            GRID,
            LIST
        }
    }

    /**
     * Captured into each holder when it is created, so a later change reaches only holders created
     * afterwards.
     */
    var onItemFocus: ((Int) -> Unit)? = null
    /**
     * Read on every bind; owning views call notifyItemRangeChanged after changing it so existing
     * rows pick it up.
     */
    var panelMetaData: PanelMetaData? = null
    /**
     * Used only in LIST layout and only at holder creation; GRID ignores it.
     */
    var cardSizeOverride: TV4FullDescriptionCard.TV4FullDescriptionCardSize? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val viewHolder = holder as TV4SportEventViewHolder
        val item = getItem(position)
        viewHolder.bind(item, panelMetaData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For example, GRID always gives STRETCH; LIST with no override gives STANDARD.
        val size = when (layoutType) {
            LayoutType.GRID -> TV4FullDescriptionCard.TV4FullDescriptionCardSize.STRETCH
            LayoutType.LIST -> cardSizeOverride ?: TV4FullDescriptionCard.TV4FullDescriptionCardSize.STANDARD
        }
        val card = TV4FullDescriptionCard(parent.context, cardSize = size)
        return TV4SportEventViewHolder(card, onItemFocus)
    }
}
