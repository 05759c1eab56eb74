/*
 * Builds end-screen recommendations in two steps. toEndScreenItems converts the query's nullable
 * item list into domain movies, series and sport events. toRecommendedProgramAsset then turns one
 * such domain asset into the UI model with image URLs, a description and type-specific metadata.
 * The two functions share no state: entries that cannot be mapped are dropped in the first step,
 * or return null in the second.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContent
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.gatewayapi.graphql.EndScreenRecommendationsQuery
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset

/**
 * Returns a mutable list typed Any so the three asset kinds can sit together. Null items and items
 * with no recognised variant are skipped, so five inputs with one null yield at most four entries.
 */
fun List<EndScreenRecommendationsQuery.Item?>.toEndScreenItems(): ArrayList<Any> {
    return mapNotNullTo(ArrayList<Any>()) { item ->
        when {
            item == null -> {
                null
            }

            // Variants are tried in the order movie, series, sport event, and the first non-null
            // branch decides the mapped type.
            item.onEndScreenRecommendedMovie?.movie?.movie != null -> {
                item.onEndScreenRecommendedMovie.movie.movie.toMovieImpl()
            }

            item.onEndScreenRecommendedSeries?.series?.seriesWithPersonalizedContent != null -> {
                item.onEndScreenRecommendedSeries.series.seriesWithPersonalizedContent.toSeriesWithPersonalizedContentImpl()
            }

            item.onEndScreenRecommendedSportEvent?.sportEvent != null -> {
                item.onEndScreenRecommendedSportEvent.sportEvent.sportEvent.toSportEventImpl()
            }

            else -> {
                null
            }
        }
    }
}

fun ProgramAsset.toRecommendedProgramAsset(): RecommendedProgramAsset? {
    return when (val dto = this) {
        is Movie -> {
            // A missing logo becomes an empty URL string rather than null, here and in the other
            // two branches.
            RecommendedProgramAsset.RecommendedMovie(
                assetId = dto.id,
                title = dto.title,
                background16x9ImageUrl = dto.images.main16x9.url,
                background2x3ImageUrl = dto.images.poster2x3.url,
                logoImageUrl = dto.images.logo?.url.orEmpty(),
                description = dto.synopsis.brief,
                trailerUrl = dto.trailer,
                parentalRating = dto.parentalRating,
                genres = dto.genres,
                productionCountries = dto.productionCountries,
                productionYear = dto.productionYear,
            )
        }

        is SeriesWithPersonalizedContent -> {
            // A series is recommended only when it has a suggested episode with an id. assetId is
            // that episode's id, while cdpAssetId keeps the series id.
            dto.suggestedEpisode?.id?.let { episodeId ->
                RecommendedProgramAsset.RecommendedSeries(
                    assetId = episodeId,
                    title = dto.title,
                    background16x9ImageUrl = dto.images.main16x9.url,
                    background2x3ImageUrl = dto.images.poster2x3.url,
                    logoImageUrl = dto.images.logo?.url.orEmpty(),
                    description = dto.synopsis.brief,
                    trailerUrl = dto.trailer,
                    parentalRating = dto.parentalRating,
                    cdpAssetId = dto.id,
                    numberOfAvailableSeasons = dto.numberOfAvailableSeasons
                )
            }

        }


        is SportEvent -> {
            // Sport events get a null parental rating and carry league, round and arena instead of
            // genres or production data.
            RecommendedProgramAsset.RecommendedSportEvent(
                assetId = dto.id,
                title = dto.title,
                background16x9ImageUrl = (dto.images as SportEventImages).main16x9.url,
                background2x3ImageUrl = (dto.images as SportEventImages).poster2x3.url,
                logoImageUrl = (dto.images as SportEventImages).logo?.url.orEmpty(),
                description = dto.synopsis.brief,
                trailerUrl = dto.trailer,
                parentalRating = null,
                league = dto.league,
                round = dto.round,
                arena = dto.arena
            )
        }

        else -> null
    }
}
