/*
 * Builds a row of date filter buttons covering a range of days around today in Stockholm time,
 * naming yesterday, today and tomorrow and formatting every other day. The init block builds the
 * whole list once, marks today as selected and reports today's date through onItemClick straight
 * away. Each bind highlights the row whose position equals selectedPosition.
 * TopButtonClickListener changes that position, rebinds all rows and reports the tapped date,
 * while TopButtonFocusListener passes a newly focused button to onViewFocused.
 */
package se.tv4.tv4play.ui.common.tableau.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.view.collapse
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellFilterButtonBinding

/**
 * The range runs from -daysBefore to daysAfter inclusive, so there are daysBefore + daysAfter + 1
 * buttons; with 7 and 3 that is 11 buttons and today is at index 7. If the range does not contain
 * 0, no item is selected by init, selectedPosition stays 0 and onItemClick is not called.
 */
class DatesAdapter(
    daysBefore: Int,
    daysAfter: Int,
    val res: Resources,
    val onItemClick: (Date) -> Unit,
    val onViewFocused: (View) -> Unit,
    val collapseSelected: Boolean
) : ListAdapter<DatesAdapter.DatesFilterItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * date serves as both the diff identity and the stable id, and text is the label shown on the
     * button.
     */
    data class DatesFilterItem(val date: Date, val text: String)

    /**
     * Secondary constructor used when only the forward range matters: it looks back 7 days, ignores
     * focus and never collapses the selected button.
     */
    constructor(
        daysAfter: Int,
        resources: Resources,
        onItemClick: (date: Date) -> Unit
    ) : this(
        daysBefore = 7,
        daysAfter = daysAfter,
        res = resources,
        onItemClick = onItemClick,
        onViewFocused = {},
        collapseSelected = false
    )

    companion object {
        // Kept in the companion object because it is passed to the superclass constructor, which
        // cannot use instance members. Two items count as the same when their dates match, and
        // their contents are unchanged only when the text matches as well.
        val diffCallback =
            object : DiffUtil.ItemCallback<DatesFilterItem>() {
                override fun areItemsTheSame(oldItem: DatesFilterItem, newItem: DatesFilterItem) =
                    oldItem.date == newItem.date

                override fun areContentsTheSame(oldItem: DatesFilterItem, newItem: DatesFilterItem) =
                    oldItem == newItem
            }
    }

    /**
     * The adapter position of the highlighted button. TopButtonClickListener reassigns it on each
     * tap.
     */
    var selectedPosition = 0

    inner class TopButtonViewHolder(val binding: CellFilterButtonBinding) : RecyclerView.ViewHolder(binding.root)


    init {
        val filterItems = ArrayList<DatesFilterItem>()

        /**
         * Each offset i is added to the calendar returned by DateTimeUtils.stockholmCalendar for
         * this iteration, and time is then read from that calendar.
         */
        for (i in -daysBefore..daysAfter) {
            with(DateTimeUtils.stockholmCalendar) {
                add(Calendar.DATE, i)

                if(i == 0) // today
                    // The size is read before today's item is added, so it equals today's index:
                    // with daysBefore = 7, items -7 through -1 already fill indices 0 to 6, which
                    // gives 7.
                    selectedPosition = filterItems.size

                val filterItem = when(i) {
                    -1 -> {
                        DatesFilterItem(
                            time, res.getString(R.string.yesterday).capitalize()
                        )
                    }
                    0 -> {
                        // Runs during construction and before submitList, so the caller receives
                        // today as the initial selection without a tap and must be ready to handle
                        // the callback as soon as the adapter is built.
                        onItemClick(time)
                        DatesFilterItem(
                            time, res.getString(R.string.today).capitalize()
                        )
                    }
                    1 -> {
                        DatesFilterItem(
                            time, res.getString(R.string.tomorrow).capitalize()
                        )
                    }
                    else -> {
                        DatesFilterItem(
                            time, DateTimeUtils.formatDate(time).capitalize().trimEnd('.')
                        )
                    }
                }
                filterItems.add(filterItem)
            }
        }

        submitList(filterItems)

        // A click rebinds the whole list; with ids by date the clicked button keeps its view and
        // the focus.
        setHasStableIds(true)
    }

    /**
     * Uses the date's epoch milliseconds, so ids are unique as long as no two items share an
     * instant.
     */
    override fun getItemId(position: Int) = getItem(position).date.time

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TopButtonViewHolder
        getItem(position).also { dateItem ->
            with(vh.binding) {
                label.text = dateItem.text
                // Uses the holder's current adapter position, so the highlight follows
                // selectedPosition and not the item that was bound before.
                if (vh.bindingAdapterPosition == selectedPosition) {
                    icon.show()
                    container.isSelected = true
                    label.setTextAppearance(R.style.MaterialViewStyleMediumCenter)
                    // Collapse only happens on the selected branch. The other branch shows it
                    // again when another button gets selected.
                    if (collapseSelected) {
                        container.collapse()
                    }
                } else {
                    icon.hide()
                    // Undoes any collapse applied while this button was the selected one.
                    container.show()
                    container.isSelected = false
                    label.setTextAppearance(R.style.MaterialViewStyleCenter)
                }

                // Listeners are replaced on every bind so that each one captures the item
                // currently shown in this holder.
                root.setOnClickListener(TopButtonClickListener(adapter = this@DatesAdapter, holder = vh, item = dateItem))
                root.onFocusChangeListener = TopButtonFocusListener(adapter = this@DatesAdapter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopButtonViewHolder(CellFilterButtonBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
