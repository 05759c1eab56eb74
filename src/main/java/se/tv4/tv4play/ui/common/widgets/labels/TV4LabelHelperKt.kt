/*
 * Builds TV4LabelParams for bindLabel from channels, clips, episodes, movies, series, sport events
 * and panels. The factories copy dates from each model's iso calendars and fill unused texts with
 * empty strings and unknown dates with null. They derive daysLeftInService from playableUntil
 * using an injected clock. The program and panel factories dispatch on the asset's runtime type
 * and pass DateTimeUtils.gmtCalendar as that clock. fromProgram and fromSinglePanel return null
 * for unsupported types, while fromThemePanel falls back to upsell-only params.
 */
package se.tv4.tv4play.ui.common.widgets.labels

import android.content.Context
import java.util.Calendar
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.EpgItemType
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4playtab.R

/**
 * With every other field empty or null, bindLabel falls past all earlier cases to the isNews case.
 * A null or blank parent title shows the news_name string instead.
 */
fun fromClipWithTitle(
    clip: Clip,
    context: Context
) = TV4LabelParams(
    isNews = true,

    title = clip.parentTitle.orEmpty()
        .takeUnless { it.isBlank() }
        ?: context.getString(R.string.news_name),

    airtime = "",
    isLiveContent = false,
    announcement = "",
    reOccurring = "",
    playableFrom = null,
    playableUntil = null,
    liveEventEnd = null,
    daysLeftInService = null
)

@Suppress("LongParameterList")
fun fromChannel(
    channel: Channel,
    provideNowUtc: () -> Calendar
): TV4LabelParams {
    // The clock is read once. When no EPG item covers that moment, every date field is null and
    // isLiveContent is false.
    val epgItem = channel.findEpgItemAt(provideNowUtc())
    // shouldShowCombinedPlus is false here, so a nonblank channel upsell text always gets the
    // plain image label.
    return TV4LabelParams(
        airtime = DateTimeUtils.formatRange(epgItem?.start, epgItem?.end),
        isLiveContent = epgItem?.type == EpgItemType.LIVE,
        liveEventEnd = epgItem?.end,
        playableFrom = epgItem?.start,
        playableUntil = epgItem?.end,
        shouldShowCombinedPlus = false,
        upsellLabelText = channel.upsell?.labelText,

        announcement = "",
        reOccurring = "",
        daysLeftInService = null
    )
}

/**
 * daysLeftInService stays null without playableUntil, which turns off the days-left case.
 * liveEventEnd is always null for clips.
 */
fun fromClip(
    clip: Clip,
    provideNowUtc: () -> Calendar
) = TV4LabelParams(
    isLiveContent = clip.isLiveContent,
    liveEventEnd = null,
    playableFrom = clip.playableFrom?.iso,
    playableUntil = clip.playableUntil?.iso,
    daysLeftInService = clip.playableUntil?.let { DateTimeUtils.daysBetween(provideNowUtc(), it.iso) },

    airtime = "",
    announcement = "",
    reOccurring = ""
)

fun fromEpisode(
    episode: Episode,
    provideNowUtc: () -> Calendar
) = TV4LabelParams(
    isLiveContent = episode.isLiveContent,
    liveEventEnd = episode.liveEventEnd?.iso,
    playableFrom = episode.playableFrom?.iso,
    playableUntil = episode.playableUntil?.iso,
    daysLeftInService = episode.playableUntil?.let { DateTimeUtils.daysBetween(provideNowUtc(), it.iso) },

    airtime = "",
    announcement = "",
    reOccurring = ""
)

/**
 * Movies, series and sport events set shouldShowCombinedPlus, so their upsell text becomes a
 * combined live or time label rather than the image label. The label texts default to empty when
 * movie.label is null.
 */
fun fromMovie(
    movie: Movie,
    provideNowUtc: () -> Calendar
) = TV4LabelParams(
    isLiveContent = movie.isLiveContent,
    shouldShowCombinedPlus = true,

    airtime = movie.label?.airtime.orEmpty(),
    announcement = movie.label?.announcement.orEmpty(),
    reOccurring = movie.label?.recurringBroadcast.orEmpty(),
    playableFrom = movie.playableFrom?.iso,
    playableUntil = movie.playableUntil?.iso,
    liveEventEnd = null,
    daysLeftInService = movie.playableUntil?.let { DateTimeUtils.daysBetween(provideNowUtc(), it.iso) },
    upsellLabelText = movie.upsell?.labelText
)

/**
 * With no dates at all, a series never reaches the live, countdown, future-date or days-left cases
 * of bindLabel.
 */
fun fromSeries(
    series: Series
) = TV4LabelParams(
    isLiveContent = false,
    shouldShowCombinedPlus = true,

    airtime = series.label?.airtime.orEmpty(),
    announcement = series.label?.announcement.orEmpty(),
    reOccurring = series.label?.recurringBroadcast.orEmpty(),
    playableFrom = null,
    playableUntil = null,
    liveEventEnd = null,
    daysLeftInService = null,
    upsellLabelText = series.upsell?.labelText
)

fun fromSportEvent(
    sportEvent: SportEvent,
    provideNowUtc: () -> Calendar
) = TV4LabelParams(
    isLiveContent = sportEvent.isLiveContent,
    shouldShowCombinedPlus = true,

    airtime = "",
    announcement = "",
    reOccurring = "",
    playableFrom = sportEvent.playableFrom?.iso,
    playableUntil = sportEvent.playableUntil?.iso,
    liveEventEnd = sportEvent.liveEventEnd?.iso,
    daysLeftInService = sportEvent.playableUntil?.let { DateTimeUtils.daysBetween(provideNowUtc(), it.iso) },
    upsellLabelText = sportEvent.upsell?.labelText
)

/**
 * Returns null for any ProgramAsset that is not a Movie, Series or SportEvent.
 */
fun fromProgram(
    program: ProgramAsset
) = when (program) {
    is Movie -> fromMovie(program) { DateTimeUtils.gmtCalendar }
    is Series -> fromSeries(program)
    is SportEvent -> fromSportEvent(program) { DateTimeUtils.gmtCalendar }
    else -> null
}

/**
 * ProgramAsset is tested before Episode and Clip, so an asset matching several of these types is
 * handled as a program.
 */
fun fromSinglePanel(
    singlePanel: SinglePanel
) = when (val asset = singlePanel.linkAsset) {
    is ProgramAsset -> fromProgram(asset)
    is Episode -> fromEpisode(asset) { DateTimeUtils.gmtCalendar }
    is Clip -> fromClip(asset) { DateTimeUtils.gmtCalendar }
    else -> null
}

/**
 * A null from the type dispatch, including one from fromProgram, falls back to params holding only
 * the panel's upsell text. bindLabel shows that text as an image label when it is nonblank and
 * otherwise hides the label.
 */
fun fromThemePanel(
    themePanel: ThemePanel
) = when (val asset = themePanel.linkAsset) {
    is ProgramAsset -> fromProgram(asset)
    is Episode -> fromEpisode(asset) { DateTimeUtils.gmtCalendar }
    is Clip -> fromClip(asset) { DateTimeUtils.gmtCalendar }

    else -> null
} ?: TV4LabelParams(
    upsellLabelText = themePanel.upsell?.labelText,
    isLiveContent = false,
    airtime = "",
    announcement = "",
    reOccurring = "",
    playableFrom = null,
    playableUntil = null,
    liveEventEnd = null,
    daysLeftInService = null
)
