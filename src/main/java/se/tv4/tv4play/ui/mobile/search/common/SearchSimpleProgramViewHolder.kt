/*
 * Holds a program search result cell and exposes its asset impression to the tracking code.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4playtab.databinding.CellSearchResultSimpleProgramBinding

class SearchSimpleProgramViewHolder(val binding: CellSearchResultSimpleProgramBinding) : RecyclerView.ViewHolder(binding.root),
    ImpressionProvider {
    /**
     * Assigned when binding; leaving it null means this cell reports nothing.
     */
    var impressionEvent: ImpressionEvent.AssetImpressionEvent? = null

    /**
     * Wraps the stored event in a one-element list, or returns null when none is stored.
     */
    override fun getImpressions(): List<ImpressionEvent>? {
            return impressionEvent?.let { listOf(it) }
        }
}
