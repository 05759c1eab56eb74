/*
 * Formats dates and parses timestamps using Swedish-locale SimpleDateFormat instances that are
 * each built on first use. Parsing first normalizes the offset, then tries two patterns in order,
 * and returns the result as a Stockholm calendar. The file also computes a progress percentage and
 * whole days between two calendars. Only dateFormat has the Stockholm zone set. The other shared
 * formatters use the JVM default zone, so the same Date can print a different hour through them.
 * Every calendar it returns comes from stockholmCalendar, which builds a new instance on each
 * read.
 */
package se.tv4.tv4play.domain.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.round
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.domain.util.LocaleUtils.getLocale
import timber.log.Timber

object DateTimeUtils {
    /**
     * Each lazy formatter is created once, on the first read of value, with the locale from
     * LocaleUtils.
     */
    private val dateOnlyFormat = lazy {
        SimpleDateFormat("d MMM", getLocale())
    }
    private val timeOnlyFormat = lazy {
        SimpleDateFormat("HH:mm", getLocale())
    }
    // In Stockholm time, as the days it names are reckoned (today, the tableaus' dates and day headers).
    private val dateFormat = lazy {
        SimpleDateFormat("EEEE d MMMM", getLocale()).apply { timeZone = TimeZone.getTimeZone("Europe/Stockholm") }
    }
    private val dateTimeFormat = lazy {
        SimpleDateFormat("EEEE d MMM HH:mm", getLocale())
    }
    private val fullDateFormat = lazy {
        SimpleDateFormat("EEEE d MMMM yyyy", getLocale())
    }
    private val shortTimeFormat = lazy {
        SimpleDateFormat("HH", getLocale())
    }
    private val longTimeFormat = lazy {
        SimpleDateFormat("HH:mm:ss", getLocale())
    }
    private val isoFormat = lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale())
    }
    private val timeFormat = lazy {
        SimpleDateFormat("EEEE d MMMM, HH:mm", getLocale())
    }

    private val timezoneOffsetRegex = Regex(
        "\\+\\d{2}:\\d{2}$"
    )

    /**
     * Turns offsets into the colon-less form that the Z pattern letter parses: "12:00:00Z" becomes
     * "12:00:00+0000", and "12:00:00+02:00" becomes "12:00:00+0200". Every Z in the string is
     * replaced, not only a trailing one.
     */
    private fun normalizeOffset(dateTime: String): String {
        // Handle Z-time
        var normalized = dateTime.replace("Z", "+0000")
        // Strip the colon from a trailing offset such as "+02:00"
        val matchResult = timezoneOffsetRegex.find(normalized)
        if (matchResult != null) {
            // Keeps everything before the match and appends the offset with its colon removed.
            normalized = normalized.substring(0, matchResult.range.first) + matchResult.value.replace(":", "")
        }
        return normalized
    }

    fun formatRange(
        from: Calendar?,
        to: Calendar?
    ): String {
        // A null from becomes an empty string, so a null from with a non-null to returns " - "
        // followed by the to date.
        val fromString = from?.let { dateFormat.value.format(from.time) } ?: ""
        val toString = to?.let { dateFormat.value.format(to.time) } ?: ""
        return if (toString.isNotEmpty()) {
            "$fromString - $toString"
        } else {
            fromString
        }
    }

    fun formatRangeWithDuration(
        from: Calendar?,
        duration: Duration
    ): String {
        val fromString = from?.let { dateFormat.value.format(it.time) } ?: ""
        // A zero or negative duration returns only the start day.
        return if (duration.seconds > 0) {
            val toString = from?.let {
                // Copies from's instant into a new calendar, so adding the seconds never changes
                // the caller's from. For example, 86400 seconds names the following day.
                it.time.toStockholmCalendar().also { to ->
                    to.add(Calendar.SECOND, duration.seconds)
                }
            }?.let {
                dateFormat.value.format(it.time)
            } ?: ""
            if (toString.isNotEmpty()) {
                "$fromString - $toString"
            } else {
                fromString
            }
        } else {
            fromString
        }
    }

    fun formatDate(date: Date): String = dateFormat.value.format(date)

    /**
     * Prints weekday, date and HH:mm in the default zone, not in Stockholm time.
     */
    fun formatTime(date: Date): String = timeFormat.value.format(date)

    /**
     * A new calendar at the current time on each read.
     */
    val stockholmCalendar: Calendar
        get() = Calendar.getInstance(getLocale()).apply {
            timeZone = TimeZone.getTimeZone("Europe/Stockholm")
        }
    /**
     * Like stockholmCalendar, this gives a new calendar at the current time on each read, here in
     * GMT.
     */
    val gmtCalendar: Calendar
        get() = Calendar.getInstance(getLocale()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    fun createCalendar(): Calendar = stockholmCalendar

    fun toCalendar(date: Date): Calendar = date.toStockholmCalendar()

    fun timeOnly(date: Date): String = timeOnlyFormat.value.format(date)

    fun fullDate(date: Date): String = fullDateFormat.value.format(date)

    /**
     * Prints milliseconds and a colon-less offset such as "+0100", using the default zone.
     */
    fun iso8601(date: Date): String = isoFormat.value.format(date)

    /**
     * Public lazy holder; callers must read value to get the formatter.
     */
    val WEEKDAY_FORMAT = lazy {
        SimpleDateFormat("EEEE", getLocale())
    }
    /**
     * Returns null for null or blank input, and also when neither pattern parses.
     */
    fun parseDateTime(dateTime: String?): Calendar? {
        if (dateTime.isNullOrBlank()) return null

        val normalizedDateTime = normalizeOffset(dateTime)
        // New formatters are built on every call, so no parser state is shared between calls. The
        // order matters: "12:00:00.123+0000" fails the first pattern at the dot and then parses
        // with the second.
        val date = parseDate(
            dateString = normalizedDateTime,
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", getLocale()).apply {
                timeZone = TimeZone.getTimeZone("Europe/Stockholm")
            },
            // Fallback for timestamps with fractional seconds
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale()).apply {
                timeZone = TimeZone.getTimeZone("Europe/Stockholm")
            }
        )

        return date?.toStockholmCalendar()
    }

    /**
     * Returns the first successful parse in the given order. If every format fails, only the last
     * exception is logged, and null is returned.
     */
    private fun parseDate(
        dateString: String,
        vararg formats: DateFormat
    ): Date? {
        var lastException: ParseException? = null
        for (format in formats) {
            try {
                return format.parse(dateString)
            } catch (e: ParseException) {
                lastException = e
            }
        }
        lastException?.let {
            Timber.e(it, "Failed to parse date string $dateString")
        }
        return null
    }

    fun progressPercent(
        from: Calendar,
        to: Calendar
    ): Int {
        val begin: Long = from.timeInMillis
        val end: Long = to.timeInMillis
        // Returns the elapsed share of the span as a percentage, truncated toward zero and not
        // clamped. With from at 10:00, to at 12:00 and now at 10:30, the result is 25. A time
        // before from gives a negative value.
        return ((stockholmCalendar.timeInMillis - begin) / (end - begin).toDouble() * 100).toInt()
    }

    fun daysBetween(
        from: Calendar,
        to: Calendar
    ): Int {
        val begin: Long = from.timeInMillis
        val end: Long = to.timeInMillis
        // A reversed span clamps to 0. Days are fixed 24-hour units rounded half to even, so 36
        // hours gives 2, 60 hours also gives 2, and 23 hours gives 1.
        val diff = max(0.0, (end - begin).toDouble())
        return round((diff / (1.days.toDouble(DurationUnit.MILLISECONDS)))).toInt()
    }

    /**
     * Converts this Date to a Calendar in Stockholm TimeZone
     * @return Calendar in Stockholm TimeZone
     */
    internal fun Date.toStockholmCalendar(): Calendar {
        // Each call gets its own fresh calendar, so the returned instance is never shared.
        val calendar = stockholmCalendar
        calendar.timeInMillis = time
        return calendar
    }
}
