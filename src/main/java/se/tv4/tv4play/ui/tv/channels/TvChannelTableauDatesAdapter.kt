/*
 * Lists the date filter rows for the TV channel tableau. The list is built once in init from ten
 * days, two back through seven ahead of the current Stockholm calendar, and is submitted straight
 * away. selectedPosition marks the highlighted row. On bind, each holder's position is compared
 * with it to set the selection indicator and to switch between bold and regular fonts. Every bound
 * row gets fresh click and focus listeners that receive this adapter and the row's item.
 */
package se.tv4.tv4play.ui.tv.channels

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter.DatesFilterItem
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellSelectableDateRowBinding

class TvChannelTableauDatesAdapter(
    private val res: Resources,
    val onItemClick: TableauStateCallback,
    val onViewFocused: DateFocusHandler
) : ListAdapter<DatesFilterItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Index of the highlighted row. In init it becomes 2, because list.size is 2 when day reaches
     * 0, after the entries for -2 and -1. Assigning it does not restyle rows already on screen
     * until they are rebound.
     */
    var selectedPosition = 0

    init {
        // Dates from two days back to seven days ahead; today starts out selected.
        val list = mutableListOf<DatesFilterItem>()
        for (day in -2..7) {
            // The offset is applied to the calendar fetched on this pass, so with day = 3 the
            // item's date is three days after the current time.
            val dayCalendar = DateTimeUtils.stockholmCalendar
            dayCalendar.add(Calendar.DAY_OF_MONTH, day)

            if (day == 0) {
                selectedPosition = list.size
            }

            // Days -1, 0 and 1 use the localized yesterday, today and tomorrow strings; all other
            // days show the formatted date, capitalized, with trailing periods trimmed.
            val item =
                when (day) {
                    -1 ->
                        DatesFilterItem(
                            dayCalendar.time,
                            res.getString(R.string.epg_yesterday).capitalize()
                        )
                    0 -> DatesFilterItem(
                        dayCalendar.time,
                        res.getString(R.string.epg_today).capitalize()
                    )
                    1 ->
                        DatesFilterItem(
                            dayCalendar.time,
                            res.getString(R.string.epg_tomorrow).capitalize()
                        )
                    else ->
                        DatesFilterItem(
                            dayCalendar.time,
                            DateTimeUtils.formatDate(dayCalendar.time).capitalize().trimEnd('.')
                        )
                }
            list.add(item)
        }

        submitList(list)
    }

    inner class SelectableDateRowViewHolder(val binding: CellSelectableDateRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coreHolder = holder as SelectableDateRowViewHolder
        val dateItem = getItem(position)

        with(coreHolder.binding) {
            dateText.text = dateItem.text

            // Compares bindingAdapterPosition, not the position argument, against
            // selectedPosition.
            val selectableTextSelected =
                coreHolder.bindingAdapterPosition == selectedPosition
            val view: TextView = dateText
            val selectionIndicator: View = selectionIndicator

            if (selectableTextSelected) {
                selectionIndicator.isSelected = true
                view.typeface = ResourcesCompat.getFont(view.context, R.font.nunito_sans_bold)
            } else {
                selectionIndicator.isSelected = false
                view.typeface = ResourcesCompat.getFont(view.context, R.font.nunito_sans_regular)
            }

            // Listeners are created on each bind so they carry the item now shown in this holder,
            // replacing those left from a recycled view.
            val onAllClickListener =
                DateRowClickListener(this@TvChannelTableauDatesAdapter, coreHolder, dateItem)
            root.setOnClickListener(onAllClickListener)
            root.onFocusChangeListener =
                DateFilterFocusListener(this@TvChannelTableauDatesAdapter, dateItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            CellSelectableDateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableDateRowViewHolder(itemView)
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<DatesFilterItem> =
            object : DiffUtil.ItemCallback<DatesFilterItem>() {
                override fun areItemsTheSame(
                    oldItem: DatesFilterItem,
                    newItem: DatesFilterItem
                ): Boolean {
                    // Rows match only when the items are fully equal, while content sameness looks
                    // at the date alone.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: DatesFilterItem,
                    newItem: DatesFilterItem
                ): Boolean {
                    return (oldItem.date == newItem.date)
                }
            }
    }
}
