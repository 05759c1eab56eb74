package se.tv4.tv4play.ui.common.widgets.labels

import android.content.Context
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Date
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4playtab.R

object TV4LabelTextUtils {
    /**
     * Only the calendar day (YEAR and DAY_OF_YEAR) in Stockholm time is compared with today, tomorrow and yesterday. The
     * result is uppercased using the app locale.
     */
    fun formatRelativeDate(context: Context, date: Date): String {
        val calendarDate = DateTimeUtils.toCalendar(date)

        val today = DateTimeUtils.stockholmCalendar
        val tomorrow = DateTimeUtils.stockholmCalendar
        tomorrow.add(DAY_OF_YEAR, 1)
        val yesterday = DateTimeUtils.stockholmCalendar
        yesterday.add(DAY_OF_YEAR, -1)
        val twoDaysBack = DateTimeUtils.stockholmCalendar
        twoDaysBack.add(DAY_OF_YEAR, -2)

        return when {
            dayKey(today) == dayKey(calendarDate) ->
                context.getString(R.string.content_view_today_text, DateTimeUtils.formatDate(date))
            dayKey(tomorrow) == dayKey(calendarDate) ->
                context.getString(R.string.content_view_tomorrow_text, DateTimeUtils.formatDate(date))
            dayKey(yesterday) == dayKey(calendarDate) ->
                context.getString(R.string.content_view_yesterday_text, DateTimeUtils.formatDate(date))
            // Any day of year at or before two days back takes this branch and shows its full date,
            // as any later day not already matched does. For example, if today is day 100, day 98
            // or earlier uses this branch and day 102 gets the date text.
            dayKey(twoDaysBack) >= dayKey(calendarDate) ->
                DateTimeUtils.fullDate(date)
            else -> context.getString(R.string.content_view_date_text, DateTimeUtils.fullDate(date))
        }.uppercase(LocaleUtils.getLocale())
    }

    private fun dayKey(calendar: Calendar): Int = calendar[YEAR] * 1000 + calendar[DAY_OF_YEAR]
}
