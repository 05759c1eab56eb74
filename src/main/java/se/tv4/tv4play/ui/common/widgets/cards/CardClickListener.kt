/*
 * Runs a no-argument click callback for cards and a channel selector, whichever size was used to
 * build it. The clicked view is never passed on, and every branch ends in the same call, so the
 * outcome does not depend on size.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView

// size tells which view created the listener; each case runs the click callback.
class CardClickListener(val size: Int, val listener: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view is accepted, since no branch reads it.
        when (this.size) {
            0 -> {
                val constant = TV4BasicDescriptionCard.DEFAULT_FLAGS
                this.listener()
            }
            1 -> {
                val constant2 = TV4FullDescriptionCard.DEFAULT_FLAGS
                this.listener()
            }
            2 -> {
                val constant3 = TV4FullDescriptionCard.DEFAULT_FLAGS
                this.listener()
            }
            3 -> {
                val constant4 = Tv4EpgChannelCard.DEFAULT_FLAGS
                this.listener()
            }
            4 -> {
                val constant5 = Tv4EpgChannelCard.DEFAULT_FLAGS
                this.listener()
            }
            5 -> {
                val constant6 = Tv4EpgSportsCard.DEFAULT_FLAGS
                this.listener()
            }
            6 -> {
                val constant7 = Tv4EpgSportsCard.DEFAULT_FLAGS
                this.listener()
            }
            7 -> {
                val defaultIndex = ChannelSelectorView.DEFAULT_INDEX
                this.listener()
            }
            // Case 8 and all higher or negative values go straight to the callback.
            8 -> this.listener()
            else -> this.listener()
        }
    }
}
