package se.tv4.tv4play.ui.common.sports.model

import java.util.Calendar
import java.util.Date
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * showItems are listed at once; hiddenItems go in at hiddenItemsIndex when the list is expanded.
 */
data class SportsTableauState(
    val showItems: List<SportsTableauItem>,
    val hiddenItems: List<SportsTableauItem>,
    val hiddenItemsIndex: Int,
)

/**
 * Lists the events of the day hour by hour, each hour under its divider. The hours that have
 * passed are hidden behind the expand button. With the dates filter, as on TV, the list starts
 * with the date row and each hour's events share one panel; without it every event is its own row.
 */
fun buildStateWithDatesFilter(sportEvents: List<SportEvent>?, withDatesFilter: Boolean): SportsTableauState {
    val showItems = mutableListOf<SportsTableauItem>()
    if (withDatesFilter) showItems.add(SportsTableauItem.DatesFilterItem)

    val events = sportEvents.orEmpty()
        .filter { it.playableFrom != null }
        .sortedBy { it.playableFrom!!.iso.timeInMillis }
    if (events.isEmpty()) {
        showItems.add(SportsTableauItem.EmptyItem)
        return SportsTableauState(showItems, emptyList(), -1)
    }

    val currentHour = startOfHour(DateTimeUtils.stockholmCalendar.timeInMillis)
    val byHour = events.groupBy { startOfHour(it.playableFrom!!.iso.timeInMillis) }

    val pastItems = mutableListOf<SportsTableauItem>()
    val comingItems = mutableListOf<SportsTableauItem>()
    byHour.forEach { (hour, hourEvents) ->
        val isPastHour = hour < currentHour
        val target = if (isPastHour) pastItems else comingItems
        target.add(SportsTableauItem.HourDividerItem(DateTimeUtils.timeOnly(Date(hour)), isPastHour))
        if (withDatesFilter) {
            target.add(SportsTableauItem.SportPanelItem(hourEvents))
        } else {
            hourEvents.forEach { target.add(SportsTableauItem.SportEventItem(it)) }
        }
    }

    var hiddenItemsIndex = -1
    if (pastItems.isNotEmpty()) {
        showItems.add(SportsTableauItem.ExpandButtonItem)
        hiddenItemsIndex = showItems.size
        // The live marker only shows on the day that is going on now.
        if (comingItems.isNotEmpty()) showItems.add(SportsTableauItem.LiveDividerItem)
    }
    showItems.addAll(comingItems)
    showItems.add(SportsTableauItem.EndDividerItem)
    return SportsTableauState(showItems, pastItems, hiddenItemsIndex)
}

/**
 * Lists the events of the day league by league: each league's name above one panel of its events,
 * in the order the leagues first start. Nothing is hidden.
 */
fun buildState(sportEvents: List<SportEvent>?): SportsTableauState {
    val events = sportEvents.orEmpty().sortedBy { it.playableFrom?.iso?.timeInMillis ?: Long.MAX_VALUE }
    if (events.isEmpty()) {
        return SportsTableauState(listOf(SportsTableauItem.EmptyItem), emptyList(), -1)
    }
    val showItems = mutableListOf<SportsTableauItem>()
    events.groupBy { it.league.orEmpty() }.forEach { (league, leagueEvents) ->
        showItems.add(SportsTableauItem.HourDividerItem(league, false))
        showItems.add(SportsTableauItem.SportPanelItem(leagueEvents))
    }
    showItems.add(SportsTableauItem.EndDividerItem)
    return SportsTableauState(showItems, emptyList(), -1)
}

private fun startOfHour(timeInMillis: Long): Long =
    DateTimeUtils.stockholmCalendar.apply {
        this.timeInMillis = timeInMillis
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
