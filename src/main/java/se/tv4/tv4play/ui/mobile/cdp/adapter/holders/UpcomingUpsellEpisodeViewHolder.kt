/*
 * Fills the shared upcoming-episode layout for an upsell item, showing its title and season title,
 * and hands taps to a CdpClickListener.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem.UpcomingUpsellEpisodeItem
import se.tv4.tv4playtab.databinding.CellCdpUpcomingEpisodeBinding

class UpcomingUpsellEpisodeViewHolder(
    view: View,
    val onClickAction: (tierName: String?) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpUpcomingEpisodeBinding.bind(view)

    fun bindUpcomingUpsellEpisode(item: UpcomingUpsellEpisodeItem) {
        binding.headerText.text = item.upcomingEpisode.title
        binding.descriptionText.text = item.upcomingEpisode.seasonTitle
        // The same listener class as the plain episode cell, but with a different integer argument
        // plus this holder and item.
        binding.root.setOnClickListener(CdpClickListener(9, this, item))
    }
}
