package se.tv4.tv4play.ui.common.widgets.cards

import java.util.Calendar
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.common.widgets.labels.fromClip
import se.tv4.tv4play.ui.common.widgets.labels.fromClipWithTitle
import se.tv4.tv4play.ui.common.widgets.labels.fromEpisode
import se.tv4.tv4play.ui.common.widgets.labels.fromSportEvent

/**
 * Supplies the current time in UTC, so labels can tell how long an asset stays available.
 */
typealias ProvideNowUtc = () -> Calendar

@Suppress("UNUSED_PARAMETER")
fun TV4FullDescriptionCard.bindClipCard(
    clip: Clip,
    isFavourite: Boolean = false,
    isFullWidth: Boolean = false,
    provideNowUtc: ProvideNowUtc,
    isDateVisible: Boolean = true
) {
    // News clips get a label that includes the clip title. Other clips get a label built against
    // the current time from provideNowUtc.
    val labelParams = when {
        clip.isNews -> {
            fromClipWithTitle(clip, context)
        }
        else -> {
            fromClip(clip, provideNowUtc)
        }
    }

    // The title shows on the image only for news clips, other clips show it above the details. The
    // details combine the short duration with how long ago the clip became playable, and that
    // distance is null when playableFrom is missing or the date is not to be shown.
    bindCard(
        imageUrl = clip.image.url,
        showTitle = clip.isNews,
        title = clip.title,
        isNews = clip.isNews,
        showDetails = true,
        cardDetailsTitle = clip.title.takeUnless { clip.isNews },
        cardDetailsText = ClipPublishFormatter.joinWithBullet(
            clip.video.duration.readableShort,
            clip.playableFrom?.readableDistance?.takeIf { isDateVisible }
        ),
        showLabel = true,
        labelParams = labelParams,
        progress = 0,
    )
}

fun TV4FullDescriptionCard.bindEpisodeCard(episode: Episode, provideNowUtc: ProvideNowUtc) {
    bindCard(
        imageUrl = episode.main16x9ImageWithMeta.url,
        showTitle = false,
        showDetails = true,
        showLabel = true,
        labelParams = fromEpisode(episode, provideNowUtc),
        progress = episode.percentageWatched
    )
    // Re-enables the card on every bind so a recycled view that was disabled elsewhere can still
    // be clicked.
    isEnabled = true
}

@Suppress("UNUSED_PARAMETER")
fun TV4FullDescriptionCard.bindEpisodeCardDetails(
    episode: Episode,
    provideNowUtc: ProvideNowUtc,
    isTvGui: Boolean,
    showSeriesTitle: Boolean
) {
    bindCard(
        imageUrl = episode.main16x9ImageWithMeta.url,
        title = episode.title,
        showDetails = true,
        cardDetailsText = episode.seriesTitle.takeIf { showSeriesTitle } ?: "",
        showLabel = true,
        labelParams = fromEpisode(episode, provideNowUtc),
        progress = episode.percentageWatched
    )
}

fun TV4FullDescriptionCard.bindImageCard(
    title: String,
    image: Image?,
    imageDescription: String?,
    description: String?,
    progressPercent: Int?,
    isTvGui: Boolean
) {
    // A null progressPercent binds no progress bar. The details title shows only when
    // imageDescription is non-empty.
    bindCard(
        imageUrl = image?.url,
        title = title,
        showDetails = true,
        cardDetailsText = description ?: "",
        cardDetailsTitle = imageDescription?.takeUnless { it.isEmpty() },
        showMoreButton = isTvGui,
        progress = progressPercent
    )
}

fun TV4FullDescriptionCard.bindDetailsText(cardDetailsText: String) {
    bindCard(
        imageUrl = null,
        showTitle = false,
        showDetails = cardDetailsText.isNotEmpty(),
        cardDetailsText = cardDetailsText
    )
}

fun TV4FullDescriptionCard.bindSportEventCard(
    sportEvent: SportEvent,
    provideNowUtc: ProvideNowUtc
) {
    // The details read "league • round" only when both are present. It falls back to the league
    // alone, then to the empty string; a round without a league yields "".
    bindCard(
        imageUrl = sportEvent.images.main16x9.url,
        title = sportEvent.title,
        showDetails = true,
        cardDetailsText = if (sportEvent.league != null && sportEvent.round != null) "${sportEvent.league} • ${sportEvent.round}" else sportEvent.league
            ?: "",
        showLabel = true,
        labelParams = fromSportEvent(sportEvent, provideNowUtc),
        brandedLogoUrl = sportEvent.images.brandLogo?.url
    )
}

@Suppress("UNUSED_PARAMETER")
fun TV4FullDescriptionCard.bindUpcomingEpisodeCard(
    upcomingEpisode: UpcomingEpisode,
    isTvGui: Boolean = false,
    isWideCard: Boolean = false
) {
    // The title is shown only on the TV layout. The details carry when the episode becomes
    // playable, and are empty when playableFrom is missing.
    bindCard(
        imageUrl = upcomingEpisode.image16x9,
        showTitle = isTvGui,
        title = upcomingEpisode.title,
        showDetails = true,
        cardDetailsText = upcomingEpisode.playableFrom?.readableDistance ?: "",
        progress = null
    )
}
