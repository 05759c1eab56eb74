/*
 * Handles clicks on a card's more button by giving the clicked view to a stored callback. The
 * branch chosen by size does not change the outcome, since all four branches make the same call.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View

// size tells which card created the listener; each case forwards the clicked view.
class CardMoreButtonClickListener(val size: Int, val listener: (View) -> Unit) : View.OnClickListener {
    /**
     * Because the parameter type is non-null, Kotlin rejects a null view with an exception before
     * any branch runs.
     */
    override fun onClick(view: View) {
        when (this.size) {
            0 -> {
                val constant = TV4BasicDescriptionCard.DEFAULT_FLAGS
                this.listener(view)
            }
            1 -> {
                val constant2 = TV4FullDescriptionCard.DEFAULT_FLAGS
                this.listener(view)
            }
            2 -> {
                val constant3 = TV4FullDescriptionCard.DEFAULT_FLAGS
                this.listener(view)
            }
            else -> {
                val constant4 = Tv4EpgChannelCard.DEFAULT_FLAGS
                this.listener(view)
            }
        }
    }
}
