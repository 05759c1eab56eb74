/*
 * Holds the parsed result of a media panel GraphQL fragment: its id, title, image ratio hint,
 * label flag and a page of content items. Series and movie items arrive as nullable
 * inline-fragment fields on each Item. The wrapper classes pair a __typename with shared fragment
 * types.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelCardDisplayRatio

@StabilityInferred(parameters = 0)
public data class MediaPanel(
  public val id: String,
  public val title: String,
  public val displayHint: DisplayHint,
  public val content: Content,
  public val hideLabels: Boolean,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class DisplayHint(
    public val mediaPanelImageRatio: MediaPanelCardDisplayRatio,
  )

  @StabilityInferred(parameters = 0)
  public data class Content(
    public val pageInfo: PageInfo,
    public val items: List<Item>,
  )

  /**
   * This class has the same simple name as the shared PageInfo fragment, so the inner field needs
   * the fully qualified type; Series and Movie below follow the same pattern.
   */
  @StabilityInferred(parameters = 0)
  public data class PageInfo(
    public val __typename: String,
    public val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  /**
   * Both inline fragments are nullable, so code reading an item must handle either one being
   * absent, with __typename naming the item's concrete type.
   */
  @StabilityInferred(parameters = 0)
  public data class Item(
    public val __typename: String,
    public val onMediaPanelSeriesItem: OnMediaPanelSeriesItem?,
    public val onMediaPanelMovieItem: OnMediaPanelMovieItem?,
  )

  @StabilityInferred(parameters = 0)
  public data class OnMediaPanelSeriesItem(
    public val series: Series,
  )

  @StabilityInferred(parameters = 0)
  public data class Series(
    public val __typename: String,
    public val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
  )

  @StabilityInferred(parameters = 0)
  public data class OnMediaPanelMovieItem(
    public val movie: Movie,
  )

  @StabilityInferred(parameters = 0)
  public data class Movie(
    public val __typename: String,
    public val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )
}
