/*
 * Forwards long clicks on cards to a stored function whose shape depends on size. Cases 0 to 2
 * expect a function that takes the view, and every other value expects a function that takes
 * nothing.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View

// size tells which card created the listener; every case consumes the long click.
class CardLongClickListener(val lambda: Function<*>, val size: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        return when (this.size) {
            0 -> {
                val constant = TV4BasicDescriptionCard.DEFAULT_FLAGS
                (this.lambda as (View) -> Unit)(view!!)
                return true
            }
            1 -> {
                val constant2 = TV4FullDescriptionCard.DEFAULT_FLAGS
                (this.lambda as (View) -> Unit)(view!!)
                return true
            }
            2 -> {
                val constant3 = TV4FullDescriptionCard.DEFAULT_FLAGS
                (this.lambda as (View) -> Unit)(view!!)
                return true
            }
            else -> {
                // The view is ignored here, so a null view causes no failure in this branch.
                val constant4 = Tv4EpgChannelCard.DEFAULT_FLAGS
                (this.lambda as () -> Unit)()
                return true
            }
        }
    }
}
