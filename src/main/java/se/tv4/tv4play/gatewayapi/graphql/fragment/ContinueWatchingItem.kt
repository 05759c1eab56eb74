/*
 * Holds one continue-watching entry decoded from a GraphQL fragment as immutable data classes: an
 * entry id, optional label, progress and a media value. Media carries three nullable wrappers,
 * each nesting another fragment type, so callers tell episode, movie and sport-event items apart
 * by which wrapper is present.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class ContinueWatchingItem(
  public val continueWatchingEntryId: String,
  public val labelText: String?,
  public val progress: Progress,
  public val media: Media,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Movie(
    public val __typename: String,
    public val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )

  @StabilityInferred(parameters = 0)
  public data class Episode(
    public val __typename: String,
    public val continueWatchingEpisode: ContinueWatchingEpisode,
  )

  @StabilityInferred(parameters = 0)
  public data class SportEvent(
    public val __typename: String,
    public val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent,
  )

  @StabilityInferred(parameters = 0)
  public data class Progress(
    public val percent: Double,
    public val timeLeft: String,
  )

  @StabilityInferred(parameters = 0)
  public data class OnContinueWatchingMovieItem(
    public val movie: Movie,
  )

  @StabilityInferred(parameters = 0)
  public data class OnContinueWatchingEpisodeItem(
    public val episode: Episode,
  )

  @StabilityInferred(parameters = 0)
  public data class OnContinueWatchingSportEventItem(
    public val sportEvent: SportEvent,
  )

  /**
   * Keeps __typename beside the wrappers, so a caller can still see the concrete type when every
   * wrapper is null.
   */
  @StabilityInferred(parameters = 0)
  public data class Media(
    public val __typename: String,
    public val onContinueWatchingEpisodeItem: OnContinueWatchingEpisodeItem?,
    public val onContinueWatchingMovieItem: OnContinueWatchingMovieItem?,
    public val onContinueWatchingSportEventItem: OnContinueWatchingSportEventItem?,
  )
}
