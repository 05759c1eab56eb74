package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

/**
 * Footer row that offers a callback for loading more episodes.
 */
@StabilityInferred(parameters = 0)
class EpisodesLoadingMoreViewHolder(view: View, val loadMoreCallback: () -> Unit) :
    RecyclerView.ViewHolder(view) {
}
