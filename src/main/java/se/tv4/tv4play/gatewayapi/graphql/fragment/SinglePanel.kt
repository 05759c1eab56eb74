/*
 * Holds a parsed single-panel GraphQL fragment as immutable data classes that implement Apollo's
 * Fragment.Data, with nested classes that mirror the response shape. The link is polymorphic: one
 * nullable field per link kind, each wrapping a holder that embeds a shared fragment from this
 * package.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SinglePanel(
  val id: String,
  val title: String,
  val images: Images?,
  val pitch: String?,
  val shortPitch: String?,
  val linkTextSinglePanel: String,
  val link: Link?,
  val trailers: Trailers?,
) : Fragment.Data {
  /**
   * Either aspect ratio may be absent, so callers need a fallback for each.
   */
  data class Images(
    val image16x9: Image16x9?,
    val image2x3: Image2x3?,
  )

  data class Image16x9(
    val __typename: String,
    val imageWithMeta: ImageWithMeta,
  )

  data class Image2x3(
    val __typename: String,
    val imageWithMeta: ImageWithMeta,
  )

  /**
   * Find the kind of link by checking which on-field is non-null; __typename carries the server's
   * type name.
   */
  data class Link(
    val __typename: String,
    val onSinglePanelSeriesLink: OnSinglePanelSeriesLink?,
    val onSinglePanelMovieLink: OnSinglePanelMovieLink?,
    val onSinglePanelEpisodeLink: OnSinglePanelEpisodeLink?,
    val onSinglePanelClipLink: OnSinglePanelClipLink?,
    val onSinglePanelPageLink: OnSinglePanelPageLink?,
    val onSinglePanelSportEventLink: OnSinglePanelSportEventLink?,
    val onSinglePanelChannelLink: OnSinglePanelChannelLink?,
  )

  data class OnSinglePanelSeriesLink(
    val series: Series,
  )

  data class Series(
    val __typename: String,
    val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
  )

  data class OnSinglePanelMovieLink(
    val movie: Movie,
  )

  data class Movie(
    val __typename: String,
    val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )

  data class OnSinglePanelEpisodeLink(
    val episode: Episode,
  )

  /**
   * Unlike its siblings, this embeds SinglePanelEpisode instead of a same-named shared fragment.
   */
  data class Episode(
    val __typename: String,
    val singlePanelEpisode: SinglePanelEpisode,
  )

  data class OnSinglePanelClipLink(
    val clip: Clip,
  )

  data class Clip(
    val __typename: String,
    val clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip,
  )

  data class OnSinglePanelPageLink(
    val page: Page,
  )

  data class Page(
    val __typename: String,
    val page: se.tv4.tv4play.gatewayapi.graphql.fragment.Page,
  )

  data class OnSinglePanelSportEventLink(
    val sportEvent: SportEvent,
  )

  data class SportEvent(
    val __typename: String,
    val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent,
  )

  data class OnSinglePanelChannelLink(
    val channel: Channel,
  )

  data class Channel(
    val __typename: String,
    val channel: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel,
  )

  /**
   * Both Trailers and mp4 are nullable, so reading a trailer URL takes two null checks.
   */
  data class Trailers(
    val mp4: String?,
  )
}
