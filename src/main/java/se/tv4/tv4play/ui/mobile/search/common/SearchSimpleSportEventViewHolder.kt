/*
 * Holds a sport event search result cell and exposes the event's impression to the tracking code.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4playtab.databinding.CellSearchResultSimpleSportEventBinding

class SearchSimpleSportEventViewHolder(val binding: CellSearchResultSimpleSportEventBinding) : RecyclerView.ViewHolder(binding.root),
    ImpressionProvider {
    /**
     * Assigned when the cell is bound; a null value suppresses reporting.
     */
    var impressionEvent: ImpressionEvent.AssetImpressionEvent? = null

    /**
     * Returns the single stored event as a list, or null when no event is stored.
     */
    override fun getImpressions(): List<ImpressionEvent>? {
            return impressionEvent?.let { listOf(it) }
        }
}
