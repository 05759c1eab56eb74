package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View

/**
 * Passes the view to the [card] whenever it gains focus.
 */
class SportsCardFocusListener(
    private val card: Tv4EpgSportsCard,
    private val type: Int
): View.OnFocusChangeListener {

    /**
     * Only focus gains reach the card; losses are ignored. The view is asserted non-null, so a
     * null view throws.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                if (hasFocus) card.onViewFocused(v!!)
            }
            else -> {
                if (hasFocus) card.onViewFocused(v!!)
            }
        }
    }
}
