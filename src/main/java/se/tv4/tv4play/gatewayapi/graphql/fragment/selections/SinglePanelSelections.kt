/*
 * Builds the selection tree for a single panel as nested Apollo CompiledField and CompiledFragment
 * lists: the panel's own scalar fields, an images object with two image sizes, a link that can be
 * any of seven types, and trailers. Smaller lists are built first and passed into larger ones,
 * ending in panelFields, the outermost list. Each object backed by a fragment pairs a non-null
 * __typename field with an inline fragment whose type condition names the concrete type. That
 * pairing lets the runtime tell which branch a response object belongs to. The shared field lists
 * come from sibling objects such as SeriesSelections, MovieSelections and ImageWithMetaSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.Clip
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Page
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SinglePanelImages
import se.tv4.tv4play.gatewayapi.graphql.type.SinglePanelLink
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

/**
 * Initializers run in declaration order, so each list must stay below every list it references.
 * Moving an outer list above its parts would make it read those parts before they are built.
 */
object SinglePanelSelections {
  /**
   * Wraps the image fields from ImageWithMetaSelections in an Image fragment, with __typename
   * beside it so each Image object in the response carries its type name.
   */
  val imageFragmentSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      selections = ImageWithMetaSelections.imageWithMetaSelections
    ).build(),
  )

  /**
   * Has the same shape as imageFragmentSelections. image2x3 points at this list and image16x9 at
   * the other, so each size can be changed on its own.
   */
  val imageFragmentWithMetaSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      selections = ImageWithMetaSelections.imageWithMetaSelections
    ).build(),
  )

  /**
   * Both image sizes are nullable Image objects, so a panel may arrive with either size, both or
   * neither.
   */
  val imageFields = listOf(
    CompiledField.Builder(
      name = "image16x9",
      type = Image.type
    ).selections(
      selections = imageFragmentSelections
    ).build(),
    CompiledField.Builder(
      name = "image2x3",
      type = Image.type
    ).selections(
      selections = imageFragmentWithMetaSelections
    ).build(),
  )

  val seriesSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(
      selections = SeriesSelections.seriesFields
    ).build(),
  )

  /**
   * A non-null series object is required whenever the link is a SinglePanelSeriesLink. movieField,
   * episodeField, clipField, pageField, sportEventField and channelField follow the same pattern
   * for their own link types.
   */
  val seriesField = listOf(
    CompiledField.Builder(
      name = "series",
      type = Series.type.notNull()
    ).selections(
      selections = seriesSelections
    ).build()
  )

  val movieSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(
      selections = MovieSelections.movieFields
    ).build(),
  )

  val movieField = listOf(
    CompiledField.Builder(
      name = "movie",
      type = Movie.type.notNull()
    ).selections(
      selections = movieSelections
    ).build()
  )

  /**
   * The episode branch takes its fields from SinglePanelEpisodeSelections, while the other
   * branches use the per-type lists SeriesSelections, MovieSelections, ClipSelections,
   * PageSelections, SportEventSelections and ChannelSelections.
   */
  val episodeSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Episode",
      possibleTypes = listOf("Episode")
    ).selections(
      selections = SinglePanelEpisodeSelections.episodeSelections
    ).build(),
  )

  val episodeField = listOf(
    CompiledField.Builder(
      name = "episode",
      type = Episode.type.notNull()
    ).selections(
      selections = episodeSelections
    ).build()
  )

  val clipSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(selections = ClipSelections.clipFields).build(),
  )

  val clipField = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type.notNull()
    ).selections(
      selections = clipSelections
    ).build()
  )

  val pageSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page",
      possibleTypes = listOf("Page")
    ).selections(selections = PageSelections.pageFields).build(),
  )

  val pageField = listOf(
    CompiledField.Builder(
      name = "page",
      type = Page.type.notNull()
    ).selections(
      selections = pageSelections
    ).build()
  )

  val sportEventSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf("SportEvent")
    ).selections(selections = SportEventSelections.sportEventFields).build(),
  )

  val sportEventField = listOf(
    CompiledField.Builder(
      name = "sportEvent",
      type = SportEvent.type.notNull()
    ).selections(
      selections = sportEventSelections
    ).build()
  )

  val channelSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(selections = ChannelSelections.channelFields).build(),
  )

  val channelField = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(
      selections = channelSelections
    ).build()
  )

  /**
   * Resolves the polymorphic link: the response's __typename decides which of the seven inline
   * fragments applies, and only that fragment's single field is read. For example, an object whose
   * __typename is SinglePanelMovieLink yields only its movie field, with movieSelections beneath
   * it. A typename that matches none of the seven yields only __typename. A new link type needs a
   * new fragment here, plus its own field and selection lists above.
   */
  val linkSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelSeriesLink",
      possibleTypes = listOf("SinglePanelSeriesLink")
    ).selections(
      selections = seriesField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelMovieLink",
      possibleTypes = listOf("SinglePanelMovieLink")
    ).selections(
      selections = movieField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelEpisodeLink",
      possibleTypes = listOf("SinglePanelEpisodeLink")
    ).selections(
      selections = episodeField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelClipLink",
      possibleTypes = listOf("SinglePanelClipLink")
    ).selections(
      selections = clipField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelPageLink",
      possibleTypes = listOf("SinglePanelPageLink")
    ).selections(
      selections = pageField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelSportEventLink",
      possibleTypes = listOf("SinglePanelSportEventLink")
    ).selections(
      selections = sportEventField
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanelChannelLink",
      possibleTypes = listOf("SinglePanelChannelLink")
    ).selections(
      selections = channelField
    ).build(),
  )

  /**
   * Trailers expose only a nullable mp4 string.
   */
  val trailerFields = listOf(
    CompiledField.Builder(
      name = "mp4",
      type = GraphQLString.type
    ).build()
  )

  /**
   * This is the outermost list for the panel itself. id, title and linkText are non-null and must
   * be present, while images, pitch, shortPitch, link and trailers may be null. linkText is
   * aliased, so its value arrives under the key linkTextSinglePanel rather than linkText, and code
   * that reads the response must use that key.
   */
  val panelFields = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "images",
      type = SinglePanelImages.type
    ).selections(
      selections = imageFields
    ).build(),
    CompiledField.Builder(
      name = "pitch",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortPitch",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "linkText",
      type = GraphQLString.type.notNull()
    ).alias("linkTextSinglePanel").build(),
    CompiledField.Builder(
      name = "link",
      type = SinglePanelLink.type
    ).selections(
      selections = linkSelections
    ).build(),
    CompiledField.Builder(
      name = "trailers",
      type = Trailers.type
    ).selections(
      selections = trailerFields
    ).build(),
  )
}
