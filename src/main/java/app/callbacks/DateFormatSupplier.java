/*
 * Supplies one of several time-related values, chosen by an integer fixed at construction. The
 * values are GMT calendars, wall-clock or elapsed-realtime millisecond readings, the process
 * lifecycle, preconfigured SimpleDateFormat instances, a Swedish locale, or Kotlin's Unit. Nothing
 * is cached: clock cases read the clock on each invoke, and every format case builds a new
 * instance. Format cases take their locale from LocaleUtils at call time. Their time zone is fixed
 * per case: GMT for the ISO-style patterns and Europe/Stockholm for display patterns.
 */
package app.callbacks;

import android.os.SystemClock;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.tv4.tv4play.domain.util.DateTimeUtils;
import se.tv4.tv4play.domain.util.LocaleUtils;

/**
 * Supplier whose result is picked by {@link #selector}.
 */
public final class DateFormatSupplier implements Function0 {
    /**
     * Only values 0 to 28 have their own case. Any other value, including a negative one, falls to
     * the default, which returns a GMT calendar like most of the low and high cases.
     */
    public final int selector;

    public DateFormatSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 1: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 2: return DateTimeUtils.INSTANCE.getGmtCalendar();
            // currentTimeMillis is wall-clock time and can jump when the device clock changes.
            // elapsedRealtime, in cases 4 and 6, counts from boot including deep sleep and only
            // moves forward.
            case 3: return System.currentTimeMillis();
            case 4: return SystemClock.elapsedRealtime();
            case 5: return System.currentTimeMillis();
            case 6: return SystemClock.elapsedRealtime();
            case 7: return System.currentTimeMillis();
            case 8: return System.currentTimeMillis();
            // Returns the lifecycle of the app process as a whole, not of a single activity.
            case 9: return ProcessLifecycleOwner.get().getLifecycle();
            case 10: return ProcessLifecycleOwner.get().getLifecycle();
            // Z prints the numeric offset, which is always +0000 under GMT, giving output such as
            // ...T12:34:56+0000. The quoted 'T' is a literal character.
            case 11: DateFormat isoSecondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.INSTANCE.getLocale());isoSecondsFormat.setTimeZone(TimeZone.getTimeZone("GMT"));return isoSecondsFormat;
            // Same as case 11, but SSS adds zero-padded milliseconds, so 7 ms prints as
            // :56.007+0000.
            case 12: DateFormat isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleUtils.INSTANCE.getLocale());isoMillisFormat.setTimeZone(TimeZone.getTimeZone("GMT"));return isoMillisFormat;
            // HH is a zero-padded 24-hour clock, so 9:05 pm prints 21:05. Stockholm time follows
            // daylight-saving changes, unlike the GMT cases.
            case 13: DateFormat timeFormat = new SimpleDateFormat("HH:mm", LocaleUtils.INSTANCE.getLocale());timeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return timeFormat;
            // MMMM and EEEE give full month and weekday names in the language of
            // LocaleUtils.INSTANCE.getLocale().
            case 14: DateFormat dayMonthTimeFormat = new SimpleDateFormat("d MMMM, HH:mm", LocaleUtils.INSTANCE.getLocale());dayMonthTimeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return dayMonthTimeFormat;
            // A single d and M are unpadded and day comes first, so day 5 of month 3 prints 5/3.
            case 15: DateFormat numericDateFormat = new SimpleDateFormat("d/M", LocaleUtils.INSTANCE.getLocale());numericDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return numericDateFormat;
            case 16: DateFormat dayMonthFormat = new SimpleDateFormat("d MMMM", LocaleUtils.INSTANCE.getLocale());dayMonthFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return dayMonthFormat;
            case 17: DateFormat fullDateFormat = new SimpleDateFormat("EEEE d MMMM yyyy", LocaleUtils.INSTANCE.getLocale());fullDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return fullDateFormat;
            case 18: DateFormat weekdayFormat = new SimpleDateFormat("EEEE", LocaleUtils.INSTANCE.getLocale());weekdayFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return weekdayFormat;
            // EEE and MMM give the abbreviated weekday and month names of the locale, a short form
            // of case 17.
            case 19: DateFormat shortDateFormat = new SimpleDateFormat("EEE d MMM", LocaleUtils.INSTANCE.getLocale());shortDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return shortDateFormat;
            // A fixed Swedish locale, independent of the LocaleUtils locale that the format cases
            // use.
            case 20: return new Locale("sv", "SE");
            case 21: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 22: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 23: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 24: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 25: return DateTimeUtils.INSTANCE.getGmtCalendar();
            // Kotlin's Unit singleton, i.e. a result that carries no value.
            case 26: return Unit.INSTANCE;
            case 27: return DateTimeUtils.INSTANCE.getGmtCalendar();
            case 28: return DateTimeUtils.INSTANCE.getGmtCalendar();
            default: return DateTimeUtils.INSTANCE.getGmtCalendar();
        }
    }
}
