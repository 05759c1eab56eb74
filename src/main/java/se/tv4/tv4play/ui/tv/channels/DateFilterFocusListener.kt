/*
 * Reports a date filter row's focus gain to the adapter's onViewFocused callback, passing the row
 * view and its date; losing focus does nothing.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.View
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter

class DateFilterFocusListener(
        private val adapter: TvChannelTableauDatesAdapter,
        private val item: DatesAdapter.DatesFilterItem
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            adapter.onViewFocused.invoke(v, item.date)
        }
    }
}
