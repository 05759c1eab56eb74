/*
 * Returns a color chosen by colorIndex and read from the holder's item view context each time it
 * is invoked: indexes 0, 1 and 2 map to fixed colors, and every other value, negatives included,
 * gets the unfocused progress track color.
 */
package se.tv4.tv4play.ui.tv.channels

import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R

class TvChannelColorSupplier(private val holder: TvChannelTableauAdapter.ChannelTableauItemViewHolder, private val colorIndex: Int) : () -> Int {
    override fun invoke(): Int =
        when (colorIndex) {
            0 -> ContextCompat.getColor(holder.itemView.context, R.color.player_primary_container)
            1 -> ContextCompat.getColor(holder.itemView.context, R.color.tv_tableau_progress_track_focused)
            2 -> ContextCompat.getColor(holder.itemView.context, R.color.tv_text_unfocused)
            else -> ContextCompat.getColor(holder.itemView.context, R.color.tv_tableau_progress_track_unfocused)
        }
}
