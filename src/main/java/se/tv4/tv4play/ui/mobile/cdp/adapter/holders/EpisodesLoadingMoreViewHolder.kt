package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

/**
 * Footer row that offers a callback for loading more episodes.
 */
@StabilityInferred(parameters = 0)
class EpisodesLoadingMoreViewHolder(view: View, val loadMoreCallback: () -> Unit) :
    RecyclerView.ViewHolder(view) {

    /** Reaching this row asks for the next page of the season. */
    fun bind(item: CdpPageItem.EpisodesLoadingMoreItem) {
        loadMoreCallback()
    }
}
