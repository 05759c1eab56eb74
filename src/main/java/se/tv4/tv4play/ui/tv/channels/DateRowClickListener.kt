/*
 * On click, stores the holder's current adapter position as selected, rebinds every row, then
 * passes the item's date to onItemClick, so the callback runs after selectedPosition is updated.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.View
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter

class DateRowClickListener(
        private val adapter: TvChannelTableauDatesAdapter,
        private val holder: TvChannelTableauDatesAdapter.SelectableDateRowViewHolder,
        private val item: DatesAdapter.DatesFilterItem) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selectedPosition = holder.bindingAdapterPosition
        adapter.notifyDataSetChanged()
        adapter.onItemClick.invoke(item.date)
    }
}
