/*
 * Handles a row's more-options button: kind 0 passes a clip row's clip to
 * ClipViewHolder.onMoreClick, and any other kind passes an episode row's episode to
 * EpisodeViewHolder.onMoreClick, ignoring the view.
 */
package se.tv4.tv4play.ui.mobile.showall

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShowAllItemViewClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val item: ShowAllAdapter.ShowAllItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> (holder as ShowAllAdapter.ClipViewHolder).onMoreClick((item as ShowAllAdapter.ShowAllItem.ClipItem).clip)
            else -> (holder as ShowAllAdapter.EpisodeViewHolder).onMoreClick((item as ShowAllAdapter.ShowAllItem.EpisodeItem).episode)
        }
    }
}
