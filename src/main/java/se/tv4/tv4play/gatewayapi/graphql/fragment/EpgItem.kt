/*
 * Holds one decoded schedule entry. The start and end times and the type are plain values, and
 * each nested object is wrapped in its own small class that keeps the __typename next to the
 * reused fragment data. The Episode, Movie and SportEvent wrappers name the top-level fragments of
 * the same names by their full package path, because inside EpgItem their simple names would
 * resolve to these nested classes.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemType

/**
 * One programme in a channel's schedule. media is filled on at most one of its type-condition
 * branches, chosen by the reference's __typename.
 */
@StabilityInferred(parameters = 0)
data class EpgItem(
  val title: String,
  val synopsis: Synopsis,
  val start: String,
  val end: String,
  val type: EpgItemType,
  val images: Images,
  val media: Media?,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Synopsis(
    val __typename: String,
    val epgSynopsis: EpgSynopsis,
  )

  @StabilityInferred(parameters = 0)
  data class Images(
    val main16x9: Main16x9,
  )

  @StabilityInferred(parameters = 0)
  data class Main16x9(
    val __typename: String,
    val image: Image,
  )

  /**
   * A consumer finds the matching branch by testing which of the three reference fields is
   * non-null. All three may be null at once.
   */
  @StabilityInferred(parameters = 0)
  data class Media(
    val __typename: String,
    val onEpgItemEpisodeReference: OnEpgItemEpisodeReference?,
    val onEpgItemMovieReference: OnEpgItemMovieReference?,
    val onEpgItemSportEventReference: OnEpgItemSportEventReference?,
  )

  @StabilityInferred(parameters = 0)
  data class OnEpgItemEpisodeReference(
    val episode: Episode,
  )

  @StabilityInferred(parameters = 0)
  data class Episode(
    val __typename: String,
    val episode: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode,
  )

  @StabilityInferred(parameters = 0)
  data class OnEpgItemMovieReference(
    val movie: Movie,
  )

  @StabilityInferred(parameters = 0)
  data class Movie(
    val __typename: String,
    val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )

  @StabilityInferred(parameters = 0)
  data class OnEpgItemSportEventReference(
    val sportEvent: SportEvent,
  )

  @StabilityInferred(parameters = 0)
  data class SportEvent(
    val __typename: String,
    val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent,
  )
}
