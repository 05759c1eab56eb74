package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View

/**
 * Forwards every focus change of the view to the card; the type does not change the behaviour,
 * since all branches make the same call.
 */
class FullDescriptionFocusListener(
    private val card: TV4FullDescriptionCard,
    private val type: Int
) : View.OnFocusChangeListener {

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus True if the view now has focus, false otherwise.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> card.onCardFocusChange(hasFocus)
            1 -> card.onCardFocusChange(hasFocus)
            else -> card.onCardFocusChange(hasFocus)
        }
    }
}
