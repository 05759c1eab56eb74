/*
 * Handles focus changes on episode rows: on gaining focus, the value of holder.d() is stored as
 * the adapter's firstEpisodeIndex, and adapter.onRetry, if set, is called when isNearEnd(3, ...)
 * holds for it against differ's current list; losing focus does nothing. Kind 0 casts the holder
 * to UpsellEpisodeViewHolder and other kinds to EpisodeViewHolder, so a mismatch throws
 * ClassCastException.
 */
package se.tv4.tv4play.ui.tv.lists.episode

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.services.loadmore.util.isNearEnd

class EpisodeLoadMoreCallback(
    val holder: RecyclerView.ViewHolder,
    val adapter: TV4EpisodeAdapter,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                    val holder = holder as TV4EpisodeAdapter.UpsellEpisodeViewHolder
                    val position = holder.d()
                    adapter.firstEpisodeIndex = position
                    if (position.isNearEnd(3, adapter.differ.currentList)) {
                        adapter.onRetry?.invoke()
                    }
                }
            }
            else -> {
                if (hasFocus) {
                    val holder = holder as TV4EpisodeAdapter.EpisodeViewHolder
                    val position = holder.d()
                    adapter.firstEpisodeIndex = position
                    if (position.isNearEnd(3, adapter.differ.currentList)) {
                        adapter.onRetry?.invoke()
                    }
                }
            }
        }
    }
}
