package se.tv4.tv4play.ui.tv.channels

import androidx.core.content.ContextCompat

/**
 * Color indexes 0, 1 and 2 each get their own color; any other index, including negatives, shares
 * one fallback color.
 */
class TvChannelColorSupplier(private val holder: TvChannelTableauAdapter.ChannelTableauItemViewHolder, private val colorIndex: Int) : () -> Int {
    override fun invoke(): Int =
        when (colorIndex) {
            0 -> ContextCompat.getColor(holder.itemView.context, 2131100635)
            1 -> ContextCompat.getColor(holder.itemView.context, 2131100707)
            2 -> ContextCompat.getColor(holder.itemView.context, 2131100702)
            else -> ContextCompat.getColor(holder.itemView.context, 2131100712)
        }
}
