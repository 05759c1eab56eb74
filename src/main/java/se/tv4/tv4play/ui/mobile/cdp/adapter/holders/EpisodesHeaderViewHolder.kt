package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4playtab.databinding.CellCdpEpisodesHeaderBinding

/**
 * Header above the episode list that holds season selector and season order callbacks.
 */
@StabilityInferred(parameters = 0)
class EpisodesHeaderViewHolder(
    view: View,
    private val onSeasonSelectorClicked: () -> Unit,
    private val onSeasonOrderClicked: CdpPageFunction1
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpEpisodesHeaderBinding.bind(view)
}
