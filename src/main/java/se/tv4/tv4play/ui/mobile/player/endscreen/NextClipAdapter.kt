/*
 * Shows a list of clips as swipeable cards, each inflated from the playable-card layout and filled
 * by bindClipCard. A tap on a card sends the clip, with an asset click event built from the
 * tracking page name and clip id, to the ItemClickListener. The card's more button asks that
 * listener for a context menu. New lists go in through submitList, and the diff callback below
 * compares them.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4playtab.databinding.CellCategoryPageSwipePlayableBinding

class NextClipAdapter(
    private val trackingPageName: String,
    private val clickListener: ItemClickListener
) : ListAdapter<Clip, NextClipAdapter.NextContentCardViewHolder>(swipeModuleItemDiffCallback) {
    /**
     * Each holder carries the page name, so binding can build tracking data from the holder alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextContentCardViewHolder {
        return NextContentCardViewHolder(
            trackingPageName,
            CellCategoryPageSwipePlayableBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: NextContentCardViewHolder, position: Int) {
        val clip: Clip = getItem(position)
        holder.binding.card.apply {
            // The metadata is rebuilt on every bind from the page name, two null fields, a fixed 0
            // and the clip id.
            val data = AssetMetaData(PanelMetaData(holder.trackingPageName, null, null, 0), clip.id)

            // Both lambdas capture this bind's clip, so a recycled card reports the clip it was
            // last bound to.
            onCardClicked = { clickListener.onClipClicked(clip, data.toClickEvent() as ClickEvent.AssetClickEvent) }
            onCardMoreButtonClicked = { clickListener.onContextMenuRequested(clip) }

            bindClipCard(
                clip = clip,
                provideNowUtc = { DateTimeUtils.gmtCalendar }
            )
        }
    }

    class NextContentCardViewHolder(
        val trackingPageName: String,
        val binding: CellCategoryPageSwipePlayableBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val swipeModuleItemDiffCallback = object : DiffUtil.ItemCallback<Clip>() {
            // Items count as the same only when the whole Clip is equal. A clip with any changed
            // field is therefore handled as a removal plus an insertion, not an in-place update.
            override fun areItemsTheSame(oldItem: Clip, newItem: Clip): Boolean {
                return oldItem == newItem
            }

            // Reached only for items that are already equal, so comparing ids here always
            // gives true.
            override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
