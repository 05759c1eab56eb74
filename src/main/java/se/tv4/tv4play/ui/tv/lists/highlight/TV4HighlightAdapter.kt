/*
 * ListAdapter that shows highlight items as TV4BasicDescriptionCard cards with a high image ratio.
 * Binding copies each item's click handlers, thumbnail and program labels onto the card and stores
 * its asset metadata on the holder. The holder acts as an ImpressionProvider, so impression
 * tracking can ask each visible holder for its event. Diffing takes row identity from assetId and
 * content changes from data equality.
 */
package se.tv4.tv4play.ui.tv.lists.highlight

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.fromProgram
import se.tv4.tv4play.ui.tv.lists.highlight.model.TV4HighlightListItem

class TV4HighlightAdapter(callback: DiffUtil.ItemCallback<TV4HighlightListItem>) : ListAdapter<TV4HighlightListItem, RecyclerView.ViewHolder>(callback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<TV4HighlightListItem>() {
            // The same assetId counts as the same row, so a changed item updates in place instead
            // of being removed and re-added.
            override fun areItemsTheSame(oldItem: TV4HighlightListItem, newItem: TV4HighlightListItem): Boolean = oldItem.assetId == newItem.assetId

            override fun areContentsTheSame(oldItem: TV4HighlightListItem, newItem: TV4HighlightListItem): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TV4HighlightViewHolder(
            TV4BasicDescriptionCard(
                context = parent.context,
                imageRatio = TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.HIGH
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates TV4HighlightViewHolder; any
        // other holder type would throw ClassCastException.
        val viewHolder = holder as TV4HighlightViewHolder
        val item = getItem(position)

        // Set on every bind because holders are recycled; otherwise a reused holder would report
        // the previous item's impression.
        viewHolder.assetMetaData = item.assetMetaData

        viewHolder.card.run {
            onCardClicked = item.onClick
            onCardLongClicked = { item.onLongClick() }
            TV4BasicDescriptionCard.bindCard(this, item.thumbnail, labelParams = fromProgram(item.programAsset))
        }
    }

    class TV4HighlightViewHolder(val card: TV4BasicDescriptionCard) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        /**
         * Null when no metadata is bound, otherwise a single-event list.
         */
        override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let { listOf(it.toImpressionEvent()) }
    }
}
