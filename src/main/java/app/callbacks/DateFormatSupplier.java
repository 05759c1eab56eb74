package app.callbacks;

import android.os.SystemClock;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.module.Module;

import se.tv4.tv4play.di.CategoriesModule;
import se.tv4.tv4play.di.ConfigurationModule;
import se.tv4.tv4play.di.GlobalStateModule;
import se.tv4.tv4play.di.LoginOptionsModule;
import se.tv4.tv4play.di.PageModule;
import se.tv4.tv4play.di.ServiceModule;
import se.tv4.tv4play.di.activities.StartupModule;
import se.tv4.tv4play.domain.util.DateTimeUtils;
import se.tv4.tv4play.domain.util.LocaleUtils;
import se.tv4.tv4play.ui.common.widgets.cards.TVLivePlayableCard;
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView;
import se.tv4.tv4play.ui.mobile.search.common.SearchSimpleClipViewHolder;
import se.tv4.tv4play.ui.mobile.search.common.SearchSimpleProgramViewHolder;
import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramViewHolder;
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventViewHolder;
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter;

/**
 * Supplier whose result is picked by {@link #selector}; most cases first read a static
 * field of the owning class before producing their value.
 */
public final class DateFormatSupplier implements Function0 {
    public final int selector;

    public DateFormatSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch first reads a static of the named class, which makes that class initialise
        // before the value is produced.
        switch (this.selector) {
            case 0: int programFlags = TV4ProgramViewHolder.defaultFlags;return DateTimeUtils.getGmtCalendar();
            case 1: int sportEventValue = TV4SportEventViewHolder.defaultValue;return DateTimeUtils.getGmtCalendar();
            case 2: int tableauPlaceholder = TvSportsTableauAdapter.SportEventViewHolder.placeholderValue;return DateTimeUtils.getGmtCalendar();
            case 3: Module categoriesModule = CategoriesModule.module;return System.currentTimeMillis();
            // elapsedRealtime counts from boot and keeps counting in sleep; unlike
            // currentTimeMillis it is unaffected by wall-clock changes, so the two cases return
            // values that cannot be compared.
            case 4: Module configurationModule = ConfigurationModule.module;return SystemClock.elapsedRealtime();
            case 5: Module globalStateModule = GlobalStateModule.module;return System.currentTimeMillis();
            case 6: Module loginOptionsModule = LoginOptionsModule.module;return SystemClock.elapsedRealtime();
            case 7: Module pageModule = PageModule.module;return System.currentTimeMillis();
            case 8: Module serviceModule = ServiceModule.module;return System.currentTimeMillis();
            case 9: Module startupModule = StartupModule.module;return ProcessLifecycleOwner.i.f;
            case 10: Module otherStartupModule = StartupModule.module;return ProcessLifecycleOwner.i.f;
            // Each call builds a new formatter, so callers never share one SimpleDateFormat, which
            // is not thread-safe.
            case 11: Lazy isoSecondsLazy = DateTimeUtils.dateOnlyFormat;DateFormat isoSecondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getLocale());isoSecondsFormat.setTimeZone(TimeZone.getTimeZone("GMT"));return isoSecondsFormat;
            // Same as the seconds form but with three millisecond digits, for example
            // 2020-01-02T03:04:05.678+0000.
            case 12: Lazy isoMillisLazy = DateTimeUtils.dateOnlyFormat;DateFormat isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleUtils.getLocale());isoMillisFormat.setTimeZone(TimeZone.getTimeZone("GMT"));return isoMillisFormat;
            // Display formats use the Stockholm zone, so shown times follow Swedish local time
            // including daylight saving, whatever the device zone.
            case 13: Lazy timeLazy = DateTimeUtils.dateOnlyFormat;DateFormat timeFormat = new SimpleDateFormat("HH:mm", LocaleUtils.getLocale());timeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return timeFormat;
            // MMMM and EEEE give full month and weekday names in the language of
            // LocaleUtils.getLocale().
            case 14: Lazy dayMonthTimeLazy = DateTimeUtils.dateOnlyFormat;DateFormat dayMonthTimeFormat = new SimpleDateFormat("d MMMM, HH:mm", LocaleUtils.getLocale());dayMonthTimeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return dayMonthTimeFormat;
            // d/M has no padding, so 5 March prints as 5/3.
            case 15: Lazy numericDateLazy = DateTimeUtils.dateOnlyFormat;DateFormat numericDateFormat = new SimpleDateFormat("d/M", LocaleUtils.getLocale());numericDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return numericDateFormat;
            case 16: Lazy dayMonthLazy = DateTimeUtils.dateOnlyFormat;DateFormat dayMonthFormat = new SimpleDateFormat("d MMMM", LocaleUtils.getLocale());dayMonthFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return dayMonthFormat;
            case 17: Lazy fullDateLazy = DateTimeUtils.dateOnlyFormat;DateFormat fullDateFormat = new SimpleDateFormat("EEEE d MMMM yyyy", LocaleUtils.getLocale());fullDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return fullDateFormat;
            case 18: Lazy weekdayLazy = DateTimeUtils.dateOnlyFormat;DateFormat weekdayFormat = new SimpleDateFormat("EEEE", LocaleUtils.getLocale());weekdayFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return weekdayFormat;
            case 19: Lazy shortDateLazy = DateTimeUtils.dateOnlyFormat;DateFormat shortDateFormat = new SimpleDateFormat("EEE d MMM", LocaleUtils.getLocale());shortDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));return shortDateFormat;
            // Fixed Swedish locale, independent of the device settings.
            case 20: Lazy localeLazy = LocaleUtils.locale;return new Locale("sv", "SE");
            case 21: int stabilityFlag = TVLivePlayableCard.stabilityFlag;return DateTimeUtils.getGmtCalendar();
            case 22: return DateTimeUtils.getGmtCalendar();
            case 23: return DateTimeUtils.getGmtCalendar();
            case 24: return DateTimeUtils.getGmtCalendar();
            case 25: return DateTimeUtils.getGmtCalendar();
            // Returns Unit, so this branch gives no value to the caller.
            case 26: int defaultIndex = ChannelSelectorView.DEFAULT_INDEX;return Unit.INSTANCE;
            case 27: int clipViewType = SearchSimpleClipViewHolder.viewType;return DateTimeUtils.getGmtCalendar();
            case 28: int otherClipViewType = SearchSimpleClipViewHolder.viewType;return DateTimeUtils.getGmtCalendar();
            // Any selector above 28 lands here.
            default: int programViewType = SearchSimpleProgramViewHolder.viewType;return DateTimeUtils.getGmtCalendar();
        }
    }
}
