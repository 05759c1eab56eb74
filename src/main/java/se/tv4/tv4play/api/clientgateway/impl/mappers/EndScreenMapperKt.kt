package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContent
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.gatewayapi.graphql.EndScreenRecommendationsQuery
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset

/**
 * Null items and unrecognised recommendation kinds are dropped, so the result can be shorter than
 * the input. The list is typed Any because it mixes movies, series and sport events.
 */
fun toEndScreenItems(dto: List<EndScreenRecommendationsQuery.Item?>): ArrayList<Any> {
    return dto.mapNotNullTo(ArrayList<Any>()) { item ->
        when {
            item == null -> {
                null
            }

            item.onEndScreenRecommendedMovie?.movie?.movie != null -> {
                toMovieImpl(item.onEndScreenRecommendedMovie.movie.movie)
            }

            item.onEndScreenRecommendedSeries?.series?.seriesWithPersonalizedContent != null -> {
                toSeriesWithPersonalizedContentImpl(item.onEndScreenRecommendedSeries.series.seriesWithPersonalizedContent)
            }

            // Only the outer fragment is null-checked here, so the inner sport event fragment is
            // taken as present whenever the outer one is.
            item.onEndScreenRecommendedSportEvent?.sportEvent != null -> {
                toSportEventImpl(item.onEndScreenRecommendedSportEvent.sportEvent.sportEvent)
            }

            else -> {
                null
            }
        }
    }
}

/**
 * Returns null for asset types other than movie, series and sport event, and for a series with no
 * suggested episode.
 */
fun toRecommendedProgramAsset(dto: ProgramAsset): RecommendedProgramAsset? {
    return when (dto) {
        is Movie -> {
            RecommendedProgramAsset.RecommendedMovie(
                id = dto.id,
                title = dto.title,
                imageUrl = dto.images.image16x9.url,
                thumbnailUrl = dto.images.thumbnail.url,
                image4x3Url = dto.images.image4x3?.url.orEmpty(),
                synopsis = dto.synopsis.brief,
                seriesSlug = dto.seriesSlug,
                parentalRating = dto.parentalRating,
                genres = dto.genres,
                productionCountries = dto.productionCountries.map { it.name },
                productionYear = dto.productionYear,
            )
        }

        is SeriesWithPersonalizedContent -> {
            // A series is recommended through its suggested episode, so without one there is
            // nothing to play and the series is skipped.
            dto.suggestedEpisode?.id?.let { episodeId ->
                RecommendedProgramAsset.RecommendedSeries(
                    episodeId = episodeId,
                    title = dto.title,
                    imageUrl = dto.images.image16x9.url,
                    thumbnailUrl = dto.images.thumbnail.url,
                    image4x3Url = dto.images.image4x3?.url.orEmpty(),
                    synopsis = dto.synopsis.brief,
                    seriesSlug = dto.seriesSlug,
                    parentalRating = dto.parentalRating,
                    seasonCount = dto.numberOfSeasons,
                    seriesId = dto.id
                )
            }

        }


        is SportEvent -> {
            // The casts assume every SportEvent carries SportEventImages; any other image type
            // throws ClassCastException. The parental rating is always null for sport events.
            RecommendedProgramAsset.RecommendedSportEvent(
                id = dto.id,
                title = dto.title,
                imageUrl = (dto.images as SportEventImages).main16x9.url,
                thumbnailUrl = (dto.images as SportEventImages).poster2x3.url,
                brandLogoUrl = (dto.images as SportEventImages).logo?.url.orEmpty(),
                synopsis = dto.synopsis.brief,
                seriesSlug = dto.seriesSlug,
                parentalRating = null,
                league = dto.league,
                round = dto.round,
                arena = dto.arena
            )
        }

        else -> null
    }
}
