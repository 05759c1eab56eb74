package se.tv4.tv4play.ui.common.widgets.cards

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.common.widgets.labels.fromClip
import se.tv4.tv4play.ui.common.widgets.labels.fromClipWithTitle
import se.tv4.tv4play.ui.common.widgets.labels.fromEpisode
import se.tv4.tv4play.ui.common.widgets.labels.fromSportEvent
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams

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
            clip.fromClipWithTitle(context)
        }
        else -> {
            clip.fromClip(provideNowUtc)
        }
    }

    // The main title shows only for news clips. The footer combines the short duration with how
    // long ago the clip became playable, and that distance is null when playableFrom is missing.
    bindCard(
        imageUrl = clip.image.url,
        isPlayable = true,
        mainTitle = clip.title,
        isMainTitleVisible = clip.isNews,
        isFooterTitleVisible = true,
        footerTitle = ClipPublishFormatter.format(
            clip.video.duration.readableShort,
            clip.playableFrom?.readableDistance
        ),
        isFooterTitleVisible2 = isDateVisible,
        label = labelParams,
        isFavourite = isFavourite,
        isTvGui = isFullWidth,
        progressPercent = 0,
        labelDescription = ""
    )
}

fun TV4FullDescriptionCard.bindEpisodeCard(episode: Episode, provideNowUtc: ProvideNowUtc) {
    bindCard(
        imageUrl = episode.image16x9.url,
        mainTitle = "",
        isFooterTitleVisible = false,
        isFooterTitleVisible2 = true,
        label = episode.fromEpisode(provideNowUtc),
        progressPercent = episode.progressPercent
    )
    // Re-enables the card on every bind so a recycled view that was disabled elsewhere can still
    // be clicked.
    isEnabled = true
}

fun TV4FullDescriptionCard.bindEpisodeCardDetails(
    episode: Episode,
    provideNowUtc: ProvideNowUtc,
    isTvGui: Boolean,
    showSeriesTitle: Boolean
) {
    bindCard(
        imageUrl = episode.image16x9.url,
        footerTitle = episode.seriesTitle.takeIf { showSeriesTitle } ?: "",
        isFooterTitleVisible = true,
        isFooterTitleVisible2 = true,
        label = episode.fromEpisode(provideNowUtc),
        isFavourite = isTvGui,
        progressPercent = episode.progressPercent,
        footerTitle2 = episode.title
    )
}

fun TV4FullDescriptionCard.bindImageCard(
    title: String,
    imageUrl: Image?,
    imageDescription: String?,
    description: String?,
    progressPercent: Int?,
    isTvGui: Boolean
) {
    // progressPercent is force-unwrapped, so a null value throws NullPointerException here. The
    // second footer shows only when imageDescription is non-empty.
    bindCard(
        imageUrl = imageUrl?.url,
        isFooterTitleVisible = true,
        footerTitle = description ?: "",
        isFooterTitleVisible2 = !imageDescription.isNullOrEmpty(),
        label = TV4LabelParams(footerTitle = imageDescription ?: ""),
        isFavourite = isTvGui,
        progressPercent = progressPercent!!,
        footerTitle2 = title
    )
}

fun TV4FullDescriptionCard.bindDetailsText(cardDetailsText: String) {
    bindCard(
        imageUrl = null,
        isPlayable = false,
        mainTitle = "",
        isFooterTitleVisible = cardDetailsText.isNotEmpty(),
        footerTitle = cardDetailsText,
        isFooterTitleVisible2 = false
    )
}

fun TV4FullDescriptionCard.bindSportEventCard(
    sportEvent: SportEvent,
    provideNowUtc: ProvideNowUtc
) {
    // The footer reads "league • round" only when both are present. It falls back to the league
    // alone, then to the empty string; a round without a league yields "".
    bindCard(
        imageUrl = sportEvent.images.main16x9.url,
        footerTitle2 = sportEvent.title,
        footerTitle = if (sportEvent.league != null && sportEvent.round != null) "${sportEvent.league} • ${sportEvent.round}" else sportEvent.league
            ?: "",
        label = sportEvent.fromSportEvent(provideNowUtc),
        isFooterTitleVisible = true,
        isFooterTitleVisible2 = true,
        isFavourite = false,
        logoUrl = sportEvent.images.brandLogo?.url
    )
}

fun TV4FullDescriptionCard.bindUpcomingEpisodeCard(
    upcomingEpisode: UpcomingEpisode,
    isTvGui: Boolean = false,
    isWideCard: Boolean = false
) {
    // The title is passed only on the TV layout, otherwise null, and the first footer is hidden
    // then too. The label carries the ISO start time, which is null when playableFrom is missing.
    bindCard(
        imageUrl = upcomingEpisode.image16x9,
        mainTitle = "",
        footerTitle2 = upcomingEpisode.title.takeIf { isTvGui },
        isFooterTitleVisible = isTvGui,
        isFooterTitleVisible2 = true,
        label = TV4LabelParams(footerTitle2 = upcomingEpisode.playableFrom?.iso),
        progressPercent = null,
        isLiveBannerVisible = isWideCard,
        isUpcoming = true
    )
}
