/*
 * Handles the movie header buttons with one listener: kind picks the upsell message, play, or play
 * with the true flag.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

class MovieHeaderClickListener(private val item: CdpPageItem.MovieHeaderItem,
                               private val holder: MovieHeaderViewHolder,
                               private val kind: Int) : View.OnClickListener {

    /**
     * Defaults kind to 0, the upsell branch, and takes holder before item.
     */
    constructor(holder: MovieHeaderViewHolder, item: CdpPageItem.MovieHeaderItem) : this(item, holder, 0)

    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.onOpenUpsellMessage(item.movie.upsell?.tierName)
            1 -> {
                // Only this play branch shows the loading indicator.
                holder.binding.loadingIndicator.visibility = View.VISIBLE
                holder.onPlayCallback(item.movie.id, false)
            }
            else -> holder.onPlayCallback(item.movie.id, true)
        }
    }

}
