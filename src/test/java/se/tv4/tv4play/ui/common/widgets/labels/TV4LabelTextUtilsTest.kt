package se.tv4.tv4play.ui.common.widgets.labels

import android.app.Application
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.domain.util.LocaleUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TV4LabelTextUtilsTest {

    // A date a month back (a movie's release) reads as its full date, once (it read the raw ISO timestamp, the full
    // date and the date again).
    @Test
    fun aDayAMonthBackReadsAsItsFullDate() {
        val monthAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        assertEquals(
            DateTimeUtils.fullDate(monthAgo).uppercase(LocaleUtils.getLocale()),
            TV4LabelTextUtils.formatRelativeDate(RuntimeEnvironment.getApplication(), monthAgo),
        )
    }

    // The same day of another year is not today: a date four years back reads as its full date.
    @Test
    fun theSameDayFourYearsBackReadsAsItsFullDate() {
        val fourYearsAgo = DateTimeUtils.stockholmCalendar.apply { add(Calendar.YEAR, -4) }.time
        assertEquals(
            DateTimeUtils.fullDate(fourYearsAgo).uppercase(LocaleUtils.getLocale()),
            TV4LabelTextUtils.formatRelativeDate(RuntimeEnvironment.getApplication(), fourYearsAgo),
        )
    }
}
