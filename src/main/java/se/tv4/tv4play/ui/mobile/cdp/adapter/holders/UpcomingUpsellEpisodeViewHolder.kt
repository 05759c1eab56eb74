package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem.UpcomingUpsellEpisodeItem
import se.tv4.tv4playtab.databinding.CellCdpUpcomingEpisodeBinding

/**
 * This uses the same upcoming episode layout as UpcomingEpisodeViewHolder but takes an upsell item
 * in its click action.
 */
class UpcomingUpsellEpisodeViewHolder(
    view: View,
    val onClickAction: (UpcomingUpsellEpisodeItem) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpUpcomingEpisodeBinding.bind(view)
}
