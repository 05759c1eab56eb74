/*
 * Builds the domain Episode from the gateway Episode fragment, pulling season, series, image,
 * progress and upsell data out of nested fragments. Most series-derived fields become null when
 * the fragment has no series.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import kotlin.math.roundToInt

/**
 * seasonTitle is the title of the series season link whose seasonId equals the episode's own, or
 * an empty string when there is no series or no link matches. For an episode in season "s2" whose
 * series has links s1 and s2, the s2 link's title is used. numberOfSeasons counts those links.
 * percentageWatched rounds the progress percent to the nearest integer, so 66.6 becomes 67. isNews
 * is true only for the NEWS classification.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.toEpisode() = Episode(
    id = id,
    slug = slug,
    title = title,
    extendedTitle = extendedTitle,
    synopsis = synopsis.synopsis.toSynopsis(),
    seasonId = seasonId,
    seasonTitle = series?.allSeasonLinks?.find { it.seasonLink.seasonId == seasonId }?.seasonLink?.title ?: "",
    seriesId = series?.id,
    seriesTitle = series?.title,
    genres = series?.genres,
    seriesParentalRating = series?.parentalRating?.parentalRating?.toParentalRating(),
    logoImage = series?.images?.logo?.image?.toImageImpl(),
    main16x9Image = series?.images?.main16x9?.image?.toImageImpl(),
    numberOfSeasons = series?.allSeasonLinks?.size,
    episodeNumber = episodeNumber,
    playableFrom = playableFrom?.dateTime?.toDateTime(),
    playableUntil = playableUntil?.dateTime?.toDateTime(),
    liveEventEnd = liveEventEnd?.dateTime?.toDateTime(),
    main16x9ImageWithMeta = images.main16x9.imageWithMeta.toImageWithMeta(),
    percentageWatched = progress?.percent?.roundToInt(),
    timeLeft = progress?.timeLeft,
    isPollFeatureEnabled = isPollFeatureEnabled,
    isLiveContent = isLiveContent,
    hasAccess = access.hasAccess,
    duration = toDuration(duration.duration),
    parentalRating = parentalRating?.parentalRating?.toParentalRating(),
    isNews = mediaClassification == MediaClassification.NEWS,
    upsell = toUpsell(
        tierId = upsell?.packageTierLink?.tierId,
        tierName = upsell?.tierName,
        labelText = upsell?.labelText,
    ),
    isOfflineDownloadEnabled = offlineDownloadAllowed,
)
