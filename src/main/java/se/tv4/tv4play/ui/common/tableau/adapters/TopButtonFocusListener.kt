/*
 * Passes a date button to the adapter's onViewFocused only when it gains focus and ignores focus
 * loss.
 */
package se.tv4.tv4play.ui.common.tableau.adapters

import android.view.View

class TopButtonFocusListener(private val adapter: DatesAdapter) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            adapter.onViewFocused(v)
        }
    }
}
