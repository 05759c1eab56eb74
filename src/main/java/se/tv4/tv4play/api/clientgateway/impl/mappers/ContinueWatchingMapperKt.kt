/*
 * Turns a continue-watching entry into a domain item. It first resolves the media union into a
 * playable asset and a matching image, then copies the entry id, label and rounded progress.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import kotlin.math.roundToInt
import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem

fun ContinueWatchingItem.toContinueWatchingItem(): ContinueWatchingContent.ContinueWatchingItem {
    val dto = this
    // Only movie, episode and sport-event variants are handled. Any other media type throws
    // IllegalArgumentException, which propagates out of this function.
    val watchable: PlayableAsset = when {
        dto.media.onContinueWatchingMovieItem != null -> {
            dto.media.onContinueWatchingMovieItem.movie.movie.toMovieImpl()
        }

        dto.media.onContinueWatchingEpisodeItem != null -> {
            dto.media.onContinueWatchingEpisodeItem.episode.continueWatchingEpisode.episode.toEpisode()
        }

        dto.media.onContinueWatchingSportEventItem != null -> {
            dto.media.onContinueWatchingSportEventItem.sportEvent.sportEvent.toSportEventImpl()
        }

        else -> {
            throw IllegalArgumentException(
                "Invalid PlayableAsset class",
            )
        }
    }

    // The variants are checked in the same order as above. Episodes take their image from the
    // parent series and yield null when the series or its image is missing.
    val image: Image? = when {
        dto.media.onContinueWatchingMovieItem != null -> {
            dto.media.onContinueWatchingMovieItem.movie.movie.images.movieImages.main16x9Annotated.image.toImageImpl()
        }

        dto.media.onContinueWatchingEpisodeItem != null -> {
            dto.media.onContinueWatchingEpisodeItem.episode.continueWatchingEpisode.series
                ?.images?.main16x9Annotated?.image?.toImageImpl()
        }

        dto.media.onContinueWatchingSportEventItem != null -> {
            dto.media.onContinueWatchingSportEventItem.sportEvent.sportEvent.images.main16x9.imageWithMeta.toImageWithMeta()
        }

        else -> {
            null
        }
    }

    return ContinueWatchingContent.ContinueWatchingItem(
        entryId = dto.continueWatchingEntryId,
        labelText = dto.labelText,
        image = image,
        playableAsset = watchable,
        progressPercent = dto.progress.percent.roundToInt(),
        progressTimeLeft = dto.progress.timeLeft
    )
}
