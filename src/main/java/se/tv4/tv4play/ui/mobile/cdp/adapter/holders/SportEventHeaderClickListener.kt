/*
 * Maps a sport event header button to its holder callback by kind: 0 opens the upsell message for
 * the event's tier, 1 plays the event, and any other value plays it from the start.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

class SportEventHeaderClickListener(private val holder: SportEventHeaderViewHolder,
                                    private val item: CdpPageItem.SportEventHeaderItem,
                                    private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.onOpenUpsellMessage(item.sportEvent.upsell?.tierName)
            1 -> holder.onPlay(item.sportEvent.id)
            else -> holder.onPlayFromStart(item.sportEvent.id)
        }
    }

}
