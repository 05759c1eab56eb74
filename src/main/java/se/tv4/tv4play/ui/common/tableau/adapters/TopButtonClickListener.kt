/*
 * Handles a tap on a date button: it stores the tapped position as selected, rebinds every row and
 * then reports the date.
 */
package se.tv4.tv4play.ui.common.tableau.adapters

import android.view.View

class TopButtonClickListener(val adapter: DatesAdapter, val holder: DatesAdapter.TopButtonViewHolder, val item: DatesAdapter.DatesFilterItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = holder.bindingAdapterPosition
        // Every row is rebound so the previously selected button also drops its highlight.
        adapter.notifyDataSetChanged()
        adapter.onItemClick(item.date)
    }
}
