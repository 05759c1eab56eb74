package se.tv4.tv4play.ui.common.sports.model

import androidx.recyclerview.widget.DiffUtil
import se.tv4.tv4play.domain.model.content.sport.SportEvent

/**
 * One row of the sports tableau list. viewType is the number the tableau adapters and their
 * decorations switch on.
 */
sealed class SportsTableauItem(val viewType: Int) {

    /** Shown instead of the hours when the day has no events. */
    data object EmptyItem : SportsTableauItem(0)

    /** Marks where the hours that have passed end and the current hour starts. */
    data object LiveDividerItem : SportsTableauItem(1)

    /** Closes the list of the day. */
    data object EndDividerItem : SportsTableauItem(2)

    /** Shows or hides the hours that have passed. */
    data object ExpandButtonItem : SportsTableauItem(3)

    data class HourDividerItem(val hourLabel: String, val isPastHour: Boolean) : SportsTableauItem(4)

    data class SportEventItem(val sportEvent: SportEvent) : SportsTableauItem(5)

    data class SportPanelItem(val sportEvents: List<SportEvent>) : SportsTableauItem(6)

    /** The row of dates on top of the list, for lists that carry their own date picker. */
    data object DatesFilterItem : SportsTableauItem(7)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SportsTableauItem>() {
            override fun areItemsTheSame(oldItem: SportsTableauItem, newItem: SportsTableauItem): Boolean =
                when {
                    oldItem is SportEventItem && newItem is SportEventItem ->
                        oldItem.sportEvent.id == newItem.sportEvent.id
                    else -> oldItem == newItem
                }

            override fun areContentsTheSame(oldItem: SportsTableauItem, newItem: SportsTableauItem): Boolean =
                oldItem == newItem
        }
    }
}
