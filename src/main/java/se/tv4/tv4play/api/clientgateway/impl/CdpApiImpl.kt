/*
 * Fetches content-detail data for one asset, or one season with a page of its episodes, through
 * Apollo GraphQL queries, and turns the generated response types into domain models. Each method
 * runs a single query, turns an ApolloException into a RemoteApiException, unwraps the data with
 * getDataOrThrow, and then builds the model field by field with the shared mapper functions.
 * fetchCdpProgram tries the movie, series and sport-event shapes of the media result in that order
 * and keeps the first that is present. When the expected object is null, both methods create, log
 * and throw a RemoteApiException that names the requested id. No state is kept between calls apart
 * from the injected client.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException

import kotlin.math.roundToInt

import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toDateTime
import se.tv4.tv4play.api.clientgateway.impl.mappers.toDuration
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisode
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageWithMeta
import se.tv4.tv4play.api.clientgateway.impl.mappers.toLabel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMovieCredits
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPaginationFromPageInfo
import se.tv4.tv4play.api.clientgateway.impl.mappers.toParentalRating
import se.tv4.tv4play.api.clientgateway.impl.mappers.toProgramAssetCdpContent
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSeriesCredits
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventImages
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSynopsis
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUpcomingEpisode
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUpsell
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.movie.MovieImagesWithCdpContent
import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeasonContent
import se.tv4.tv4play.domain.model.content.series.SeasonImpl
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.SeriesImagesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.domain.model.content.series.SuggestedEpisode
import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent
import se.tv4.tv4play.gatewayapi.graphql.CdpProgramQuery
import se.tv4.tv4play.gatewayapi.graphql.SeasonQuery
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder as GatewayApiSortOrder

/**
 * Holds no mutable state of its own. Every call is a separate query through the injected
 * ApolloClient, so repeated calls for the same id send the query again from here.
 */
class CdpApiImpl(
    private val apolloClient: ApolloClient,
) : CdpApi {

    /**
     * Returns a movie, series or sport-event model as the common ProgramAssetWithCdpContent type.
     * Callers have to check the runtime subtype to reach fields specific to one kind.
     */
    override suspend fun fetchCdpProgram(assetId: String, includePanels: Boolean): ProgramAssetWithCdpContent {
        // Only the query execution sits inside the try. A failure later in mapping is not
        // converted and reaches the caller as whatever exception the mapper throws.
        val response = try {
            // Panels are only requested when asked for; otherwise the page size is zero
            apolloClient.query(CdpProgramQuery(assetId, panelItemLimit = if (includePanels) 20 else 0)).execute()
        } catch (apolloException: ApolloException) {
            // Callers of this API see RemoteApiException rather than Apollo's exception types, so
            // they need no dependency on the GraphQL client.
            throw apolloException.toRemoteApiException()
        }

        // media is nullable here. A null value skips all three branches below and ends in the
        // final throw.
        val media = response.getDataOrThrow().media
        // In Apollo's generated code, the onMovie, onSeries and onSportEvent inline fragments are
        // non-null only when the returned object has the matching type. Each let block always
        // yields a non-null model, so the first match ends the elvis chain and the later branches
        // are never evaluated.
        return media?.onMovie?.let {
            // Core metadata comes from movieData.movie, while the CDP-only images,
            // recommendations, panels, progress, favorite flag and download permission come from
            // movieData itself. progressPercent is rounded with roundToInt, which breaks ties
            // upward: 42.5 becomes 43 and 42.4 becomes 42. A blank trailer string is turned into
            // null, so a present trailer is never empty.
            it.movieWithCdpContent.let { movieData ->
                MovieWithCdpContent(
                    id = movieData.movie.id,
                    slug = movieData.movie.slug,
                    title = movieData.movie.title,
                    label = movieData.movie.label?.label?.toLabel(),
                    editorialInfo = movieData.movie.editorialInfoText,
                    synopsis = movieData.movie.synopsis.synopsis.toSynopsis(),
                    playableFrom = movieData.movie.playableFrom?.dateTime?.toDateTime(),
                    playableUntil = movieData.movie.playableUntil?.dateTime?.toDateTime(),
                    duration = toDuration(movieData.movie.duration.duration),
                    images = MovieImagesWithCdpContent(
                        image2x3 = movieData.images.movieCdpImages.poster2x3.imageWithMeta.toImageWithMeta(),
                        poster2x3 = movieData.movie.images.movieImages.poster2x3.image.toImageImpl(),
                        image2x3Annotated = movieData.movie.images.movieImages.cover2x3.image.toImageImpl(),
                        logo = movieData.images.movieCdpImages.logo?.image?.toImageImpl(),
                        main16x9 = movieData.movie.images.movieImages.main16x9.imageWithMeta.toImageWithMeta(),
                        main16x9Annotated = movieData.movie.images.movieImages.main16x9Annotated.image.toImageImpl(),
                        brandLogo = movieData.movie.images.movieImages.brandLogo?.image?.toImageImpl(),
                    ),
                    // Only the country name is kept from each production country entry.
                    productionCountries = movieData.movie.productionCountries.map { it.country.name },
                    genres = movieData.movie.genres,
                    productionYear = movieData.movie.productionYear,
                    credits = movieData.movie.credits.movieCredits.toMovieCredits(),
                    isPollFeatureEnabled = movieData.movie.isPollFeatureEnabled,
                    parentalRating = movieData.movie.parentalRating?.parentalRating?.toParentalRating(),
                    content = toProgramAssetCdpContent(movieData.recommendations.mediaRecommendationsResult, movieData.hasPanels, movieData.panels.cdpPanels),
                    trailer = movieData.movie.trailers?.mp4?.takeUnless { it.isBlank() },
                    humanCallToAction = movieData.movie.humanCallToAction,
                    isNews = MediaClassification.NEWS == movieData.movie.mediaClassification,
                    progressPercent = movieData.progress?.percent?.roundToInt(),
                    progressTimeLeft = movieData.progress?.timeLeft,
                    isFavorite = movieData.isFavorite,
                    upsell = toUpsell(
                        tierId = movieData.movie.upsell?.packageTierLink?.tierId,
                        tierName = movieData.movie.upsell?.tierName,
                        labelText = movieData.movie.upsell?.labelText,
                    ),
                    isStartOverEnabled = movieData.isStartOverEnabled,
                    isOfflineDownloadAllowed = movieData.offlineDownloadAllowed,
                    isLiveContent = movieData.movie.isLiveContent,
                    hasAccess = movieData.movie.access.hasAccess,
                )
            }
        } ?: media?.onSeries?.let {
            // Unlike movies and sport events, series carry upsell on the outer data object and
            // have no humanCallToAction.
            it.seriesWithCdpContent.let { seriesData ->
                SeriesWithCdpContent(
                    id = seriesData.seriesWithPersonalizedContent.series.id,
                    title = seriesData.seriesWithPersonalizedContent.series.title,
                    slug = seriesData.seriesWithPersonalizedContent.series.slug,
                    synopsis = seriesData.seriesWithPersonalizedContent.series.synopsis.synopsis.toSynopsis(),
                    label = seriesData.seriesWithPersonalizedContent.series.label?.label?.toLabel(),
                    suggestedEpisode = seriesData.seriesWithPersonalizedContent.suggestedEpisode?.suggestedEpisode?.let { suggestedEpisode ->
                        SuggestedEpisode(
                            id = suggestedEpisode.id,
                            humanCallToAction = suggestedEpisode.humanCallToAction,
                            episode = suggestedEpisode.episode.episode.toEpisode(),
                            isStartOverEnabled = suggestedEpisode.episode.isStartOverEnabled,
                        )
                    },
                    upcomingEpisode = seriesData.upcomingEpisode?.upcomingEpisode?.toUpcomingEpisode(),
                    genres = seriesData.seriesWithPersonalizedContent.series.genres,
                    allSeasons = seriesData.allSeasonLinks.map {
                        // A link without a title gets an empty title instead of being dropped, so
                        // the list keeps one entry per season link and its size matches the links
                        // returned.
                        SeasonImpl(
                            id = it.seasonLink.seasonId,
                            numberOfEpisodes = it.seasonLink.numberOfEpisodes,
                            title = it.seasonLink.title ?: "",
                        )
                    },
                    editorialInfo = seriesData.seriesWithPersonalizedContent.series.editorialInfoText,
                    numberOfAvailableSeasons = seriesData.seriesWithPersonalizedContent.series.numberOfAvailableSeasons,
                    isFavorite = seriesData.isFavorite,
                    isNews = MediaClassification.NEWS == seriesData.seriesWithPersonalizedContent.series.mediaClassification,
                    credits = seriesData.seriesWithPersonalizedContent.series.credits.seriesCredits.toSeriesCredits(),
                    parentalRating = seriesData.seriesWithPersonalizedContent.series.parentalRating?.parentalRating?.toParentalRating(),
                    content = toProgramAssetCdpContent(seriesData.recommendations.mediaRecommendationsResult, seriesData.hasPanels, seriesData.panels.cdpPanels),
                    trailer = seriesData.seriesWithPersonalizedContent.series.trailers?.mp4?.takeUnless { it.isBlank() },
                    images = SeriesImagesWithCdpContent(
                        image2x3 = seriesData.images.seriesCdpImages.poster2x3.imageWithMeta.toImageWithMeta(),
                        poster2x3 = seriesData.seriesWithPersonalizedContent.series.images.seriesImages.poster2x3.image.toImageImpl(),
                        image2x3Annotated = seriesData.seriesWithPersonalizedContent.series.images.seriesImages.cover2x3.image.toImageImpl(),
                        logo = seriesData.images.seriesCdpImages.logo?.image?.toImageImpl(),
                        main16x9 = seriesData.seriesWithPersonalizedContent.series.images.seriesImages.main16x9.imageWithMeta.toImageWithMeta(),
                        main16x9Annotated = seriesData.seriesWithPersonalizedContent.series.images.seriesImages.main16x9Annotated.image.toImageImpl(),
                        brandLogo = seriesData.seriesWithPersonalizedContent.series.images.seriesImages.brandLogo?.image?.toImageImpl(),
                    ),
                    isPollFeatureEnabled = seriesData.seriesWithPersonalizedContent.series.isPollFeatureEnabled,
                    cdpOverridePageId = seriesData.seriesWithPersonalizedContent.series.cdpPageOverride?.id,
                    upsell = toUpsell(
                        tierId = seriesData.upsell?.packageTierLink?.tierId,
                        tierName = seriesData.upsell?.tierName,
                        labelText = seriesData.upsell?.labelText,
                    ),
                )
            }
        } ?: media?.onSportEvent?.let {
            // Sport events map their whole image set in one call with toSportEventImages, unlike
            // the two branches above that build each image field by hand. They carry a single
            // genre and no credits. isLiveContent is read from the field named
            // isLiveContentSportEvent, and isStartOverEnabled comes from the event object rather
            // than from the outer data.
            it.sportEventWithCdpContent.let { sportEventData ->
                SportEventWithCdpContent(
                    id = sportEventData.sportEvent.id,
                    slug = sportEventData.sportEvent.slug,
                    editorialInfo = sportEventData.sportEvent.editorialInfoText,
                    synopsis = sportEventData.sportEvent.synopsis.synopsis.toSynopsis(),
                    season = sportEventData.sportEvent.season,
                    round = sportEventData.sportEvent.round,
                    commentators = sportEventData.sportEvent.commentators,
                    genre = sportEventData.sportEvent.genre,
                    league = sportEventData.sportEvent.league,
                    country = sportEventData.sportEvent.country,
                    arena = sportEventData.sportEvent.arena,
                    studio = sportEventData.sportEvent.studio,
                    inStudio = sportEventData.sportEvent.inStudio,
                    productionYear = sportEventData.sportEvent.productionYear,
                    playableFrom = sportEventData.sportEvent.playableFrom?.dateTime?.toDateTime(),
                    playableUntil = sportEventData.sportEvent.playableUntil?.dateTime?.toDateTime(),
                    liveEventEnd = sportEventData.sportEvent.liveEventEnd?.dateTime?.toDateTime(),
                    images = sportEventData.sportEvent.images.toSportEventImages(),
                    trailer = sportEventData.sportEvent.trailers?.mp4?.takeUnless { it.isBlank() },
                    hasAccess = sportEventData.sportEvent.access.hasAccess,
                    isLiveContent = sportEventData.sportEvent.isLiveContentSportEvent,
                    title = sportEventData.sportEvent.title,
                    humanCallToAction = sportEventData.sportEvent.humanCallToAction,
                    isStartOverEnabled = sportEventData.sportEvent.isStartOverEnabled,
                    progressPercent = sportEventData.progress?.percent?.roundToInt(),
                    progressTimeLeft = sportEventData.progress?.timeLeft,
                    upsell = toUpsell(
                        tierId = sportEventData.sportEvent.upsell?.packageTierLink?.tierId,
                        tierName = sportEventData.sportEvent.upsell?.tierName,
                        labelText = sportEventData.sportEvent.upsell?.labelText,
                    ),
                )
            }
        } ?: throw RemoteApiException("Empty media for asset $assetId").also {
            // The exception is logged before it is thrown. also returns the same instance, so the
            // logged exception is exactly the one the caller receives, and it is recorded even if
            // the caller ignores it.
            it.logRemoteApiException()
        }
    }

    /**
     * limit and offset are passed on unchanged as episodesLimit and episodesOffset, with no range
     * check here. A null sortOrder is allowed and is sent to the query as null.
     */
    override suspend fun fetchSeason(
        seasonId: String,
        limit: Int,
        offset: Int,
        sortOrder: SortOrder?,
    ): SeasonWithEpisodes {
        // The domain-to-gateway sort-order conversion sits inside the try, but only the execute
        // call can throw the ApolloException caught below.
        val response = try {
            // Because sortOrder is nullable, the else branch is needed. It covers null, and any
            // other SortOrder value besides ASC and DESC, by sending null.
            val gatewaySortOrder = when (sortOrder) {
                SortOrder.ASC -> GatewayApiSortOrder.ASC
                SortOrder.DESC -> GatewayApiSortOrder.DESC
                else -> null
            }
            // The query receives the season id together with the episode page window and the sort
            // order chosen above.
            apolloClient.query(SeasonQuery(seasonId, episodesOffset = offset, episodesLimit = limit, sortOrder = gatewaySortOrder)).execute()
        } catch (apolloException: ApolloException) {
            // Query failures are converted in the same way as in fetchCdpProgram, so both methods
            // fail with a single exception type.
            throw apolloException.toRemoteApiException()
        }
        // A null season in otherwise valid data is treated as an error. The method never returns
        // an empty placeholder.
        return response.getDataOrThrow().season?.let {
            // The season's own fields are copied as they are. The episodes and the pagination
            // describe only the window requested by offset and limit, while numberOfEpisodes is
            // the count reported for the whole season.
            SeasonWithEpisodes(
                id = it.seasonWithEpisodes.id,
                title = it.seasonWithEpisodes.title,
                numberOfEpisodes = it.seasonWithEpisodes.numberOfEpisodes,
                sortOrder = when (it.seasonWithEpisodes.episodes.initialSortOrder) {
                    // The sort order reported here is the initialSortOrder from the response. It
                    // may differ from the order that was requested.
                    GatewayApiSortOrder.ASC -> SortOrder.ASC
                    GatewayApiSortOrder.DESC -> SortOrder.DESC
                    // UNKNOWN__ is the constant Apollo generates for enum values the client schema
                    // does not know. Mapping it to null lets a new server value pass through
                    // without failing. The when lists every generated constant and has no else, so
                    // a newly generated constant will stop compilation until it is handled.
                    GatewayApiSortOrder.UNKNOWN__ -> null
                },
                slug = it.seasonWithEpisodes.slug,
                content = SeasonContent(
                    episodes = it.seasonWithEpisodes.episodes.items.map { item -> item.episode.toEpisode() },
                    pagination = it.seasonWithEpisodes.episodes.pageInfo.pageInfo.toPaginationFromPageInfo(),
                ),
            )
        } ?: throw RemoteApiException("Empty season for seasonId $seasonId").also {
            // Same log-then-throw pattern as in fetchCdpProgram, so a missing season is recorded
            // even if the caller ignores the exception.
            it.logRemoteApiException()
        }
    }
}
