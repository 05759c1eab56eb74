package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import se.tv4.nordicplayer.view.NordicPlayerView

/**
 * Card that provides access to a nordic player view and its binding root
 */
abstract class TvLiveCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
): CardView(context, attributeSet, defStyleAttr) {
    /**
     * Exposed so callers can attach and control playback on the card's player.
     */
    abstract val playerView: NordicPlayerView
    /**
     * Exposes the inflated layout root, which may differ from this card itself.
     */
    abstract val bindingRoot: View

    /**
     * Sets whether the player controls should be visible
     *
     * @param visible true to keep controls visible
     */
    abstract fun setControlsVisible(visible: Boolean)

    /**
     * Releases the current player instance.
     */
    abstract fun release()
}
