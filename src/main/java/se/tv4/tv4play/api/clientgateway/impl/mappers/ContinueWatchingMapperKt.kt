package se.tv4.tv4play.api.clientgateway.impl.mappers

import kotlin.math.roundToInt
import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem

/**
 * Movie, episode and sport event are checked in this order; anything else throws
 * IllegalArgumentException, so callers must handle unknown item kinds.
 */
fun toContinueWatchingItem(dto: ContinueWatchingItem): ContinueWatchingContent.ContinueWatchingItem {
    val watchable: PlayableAsset = when {
        dto.media.onContinueWatchingMovieItem != null -> {
            toMovieImpl(dto.media.onContinueWatchingMovieItem.movie.movie)
        }

        dto.media.onContinueWatchingEpisodeItem != null -> {
            toEpisode(dto.media.onContinueWatchingEpisodeItem.episode.continueWatchingEpisode.episode)
        }

        dto.media.onContinueWatchingSportEventItem != null -> {
            toSportEventImpl(dto.media.onContinueWatchingSportEventItem.sportEvent.sportEvent)
        }

        else -> {
            throw IllegalArgumentException(
                "Invalid PlayableAsset class",
            )
        }
    }

    // The image branches repeat the order of the watchable branches so both pick the same media
    // kind. An episode takes its image from the series and gives null when the series or its
    // annotated image is absent.
    val image: Image? = when {
        dto.media.onContinueWatchingMovieItem != null -> {
            toImageImpl(dto.media.onContinueWatchingMovieItem.movie.movie.images.main16x9Annotated.image.image)
        }

        dto.media.onContinueWatchingEpisodeItem != null -> {
            dto.media.onContinueWatchingEpisodeItem.episode.continueWatchingEpisode.series
                ?.images?.main16x9Annotated?.let { toImageImpl(it.image) }
        }

        dto.media.onContinueWatchingSportEventItem != null -> {
            toImageWithMeta(dto.media.onContinueWatchingSportEventItem.sportEvent.sportEvent.images.main16x9.image)
        }

        else -> {
            null
        }
    }

    return ContinueWatchingContent.ContinueWatchingItem(
        continueWatchingEntryId = dto.continueWatchingEntryId,
        label = dto.labelText,
        image = image,
        watchable = watchable,
        watchedPercentage = dto.progress.percent.roundToInt(),
        timeLeft = dto.progress.timeLeft
    )
}
