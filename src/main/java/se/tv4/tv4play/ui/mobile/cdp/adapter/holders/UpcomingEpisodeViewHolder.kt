/*
 * Fills an upcoming-episode cell with the episode's title and season title, and hands taps on the
 * whole cell to a CdpClickListener.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem.UpcomingEpisodeItem
import se.tv4.tv4playtab.databinding.CellCdpUpcomingEpisodeBinding

class UpcomingEpisodeViewHolder(
    view: View,
    val onClickAction: (tierName: String?) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpUpcomingEpisodeBinding.bind(view)

    fun bindUpcomingEpisode(item: UpcomingEpisodeItem) {
        binding.headerText.text = item.upcomingEpisode.title
        binding.descriptionText.text = item.upcomingEpisode.seasonTitle
        // The listener receives this holder and the item; each bind replaces the previous
        // listener.
        binding.root.setOnClickListener(CdpClickListener(8, this, item))
    }
}
