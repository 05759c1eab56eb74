/*
 * Handles a mute-toggle click for either live card type: cardType 0 means LiveChannelCard and any
 * other value means LivePlayableCard.
 */
package se.tv4.tv4play.ui.mobile.live.views

import android.view.View
import androidx.cardview.widget.CardView

/**
 * Toggles mute on a live card and refreshes its volume icons.
 */
class MuteClickListener(
    private val card: CardView,
    private val cardType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A card that is not of the type cardType names fails its cast with ClassCastException.
        when (cardType) {
            0 -> {
                // LiveChannelCard
                val channelCard = card as LiveChannelCard
                channelCard.onToggleMute()
                channelCard.updateVolumeIcons()
            }
            else -> {
                // LivePlayableCard
                val playableCard = card as LivePlayableCard
                playableCard.onToggleMute()
                playableCard.updateVolumeIcons()
            }
        }
    }
}
