package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View

/**
 * Forwards focus gains and losses to the callback unchanged; every type value takes the same path.
 */
class CardFocusListener(
    private val type: Int,
    private val onCardFocusChange: (Boolean) -> Unit
) : View.OnFocusChangeListener {

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus True if the view now has focus, false otherwise.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> onCardFocusChange(hasFocus)

            else -> onCardFocusChange(hasFocus)
        }
    }
}
