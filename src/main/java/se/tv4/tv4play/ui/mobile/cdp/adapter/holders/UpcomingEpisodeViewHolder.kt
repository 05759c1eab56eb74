package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem.UpcomingEpisodeItem
import se.tv4.tv4playtab.databinding.CellCdpUpcomingEpisodeBinding

/**
 * Holds only the binding and the click action; binding the data is done elsewhere.
 */
class UpcomingEpisodeViewHolder(
    view: View,
    val onClickAction: (UpcomingEpisodeItem) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpUpcomingEpisodeBinding.bind(view)
}
