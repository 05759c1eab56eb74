/*
 * Binds the episodes header row. The season button shows the selected season's title and calls
 * onSeasonSelectorClicked. The order button's click goes to a CdpClickListener built with this
 * item and holder. changeOrder forwards a chosen SortOrder to onSeasonOrderClicked, so a sort
 * change leaves this holder only through that callback.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4playtab.databinding.CellCdpEpisodesHeaderBinding
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.domain.model.content.series.SortOrder

@StabilityInferred(parameters = 0)
class EpisodesHeaderViewHolder(
    view: View,
    private val onSeasonSelectorClicked: () -> Unit,
    private val onSeasonOrderClicked: CdpPageFunction1
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpEpisodesHeaderBinding.bind(view)

    /** The season button opens the selector when there is more than one season. */
    fun bindSeasonHeader(item: CdpPageItem.EpisodesHeaderItem) {
        binding.seasonButton.text = item.season.title
        // The enabled state comes from selectButtonEnabled on the item, and the listener below is
        // set either way.
        binding.seasonButton.isEnabled = item.selectButtonEnabled
        binding.seasonButton.setOnClickListener { onSeasonSelectorClicked() }
        binding.orderButton.setOnClickListener(CdpClickListener(2, item, this))
    }

    fun changeOrder(sortOrder: SortOrder) {
        onSeasonOrderClicked(sortOrder)
    }
}
