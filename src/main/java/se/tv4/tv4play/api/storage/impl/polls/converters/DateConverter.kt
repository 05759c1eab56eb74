/*
 * Converts Calendar values to and from epoch milliseconds so Room can store them as integers; for
 * example, 1000 becomes a calendar 1000 ms past the epoch and converts back to 1000.
 */
package se.tv4.tv4play.api.storage.impl.polls.converters

import androidx.room.TypeConverter
import se.tv4.tv4play.domain.util.DateTimeUtils
import java.util.Calendar

internal class DateConverter {
    @TypeConverter
    fun toCalendar(timestamp: Long): Calendar {
        return DateTimeUtils.createCalendar().apply {
            this.timeInMillis = timestamp
        }
    }

    // A missing time is stored as 0.
    @TypeConverter
    fun fromCalendar(calendar: Calendar): Long {
        return calendar.time?.time ?: 0L
    }
}
