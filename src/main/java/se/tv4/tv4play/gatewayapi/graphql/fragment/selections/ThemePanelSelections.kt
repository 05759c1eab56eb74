/*
 * Builds the compiled field tree for a theme panel: scalar text and flags, an optional 16:9 image,
 * a polymorphic link, trailers and campaign details. Each object the link can point at gets a pair
 * of lists, one selecting __typename with an inline fragment whose fields come from the matching
 * selections object, and one wrapping that under a single field name. linkSelections gathers the
 * pairs into type-conditioned fragments, and themePanelFields is the root that joins everything.
 * Object properties initialise in textual order, so each list refers only to lists declared above
 * it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.Clip
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Page
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.ThemePanelCampaign
import se.tv4.tv4play.gatewayapi.graphql.type.ThemePanelImages
import se.tv4.tv4play.gatewayapi.graphql.type.ThemePanelLink
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

object ThemePanelSelections {
  /**
   * Unlike the survey poll image, this fragment applies
   * ImageWithMetaSelections.imageWithMetaSelections rather than
   * ImageSelections.idAndSourceSelections.
   */
  val imageFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
          ).selections(ImageWithMetaSelections.imageWithMetaSelections)
                .build()
        )

  /**
   * image16x9 is nullable, and so is the images field that holds it, so a panel may have an images
   * object that lacks this variant.
   */
  val image16x9Selections: List<CompiledSelection> = listOf(
          Builder("image16x9", Image.type).selections(imageFragmentSelections).build()
        )

  /**
   * Movie target: __typename beside a Movie fragment carrying MovieSelections.movieFields; the
   * series, sport event, episode, clip and page pairs below repeat this shape with their own field
   * lists.
   */
  val movieFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Movie",
            possibleTypes = listOf("Movie")
          ).selections(MovieSelections.movieFields)
                .build()
        )

  /**
   * The movie field is declared non-null, so a link that matches ThemePanelMovieLink must carry
   * its movie object.
   */
  val movieSelections: List<CompiledSelection> = listOf(
          Builder("movie", CompiledNotNullType(Movie.type)).selections(movieFragmentSelections).build()
        )

  val seriesFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf("Series")
          ).selections(SeriesSelections.seriesFields)
                .build()
        )

  val seriesSelections: List<CompiledSelection> = listOf(
          Builder("series", CompiledNotNullType(Series.type)).selections(seriesFragmentSelections).build()
        )

  val sportEventFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "SportEvent",
            possibleTypes = listOf("SportEvent")
          ).selections(SportEventSelections.sportEventFields)
                .build()
        )

  val sportEventSelections: List<CompiledSelection> = listOf(
          Builder("sportEvent", CompiledNotNullType(SportEvent.type)).selections(sportEventFragmentSelections).build()
        )

  val episodeFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Episode",
            possibleTypes = listOf("Episode")
          ).selections(EpisodeSelections.episodeSelections)
                .build()
        )

  val episodeSelections: List<CompiledSelection> = listOf(
          Builder("episode", CompiledNotNullType(Episode.type)).selections(episodeFragmentSelections).build()
        )

  val clipFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Clip",
            possibleTypes = listOf("Clip")
          ).selections(ClipSelections.clipFields)
                .build()
        )

  val clipSelections: List<CompiledSelection> = listOf(
          Builder("clip", CompiledNotNullType(Clip.type)).selections(clipFragmentSelections).build()
        )

  val pageFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Page",
            possibleTypes = listOf("Page")
          ).selections(PageSelections.pageFields)
                .build()
        )

  /**
   * Each of the six object targets is wrapped as a non-null field named after it; the URL link
   * type has no wrapper and selects its fields directly.
   */
  val pageSelections: List<CompiledSelection> = listOf(
          Builder("page", CompiledNotNullType(Page.type)).selections(pageFragmentSelections).build()
        )

  /**
   * appUrl and webUrl are both nullable, so either, both or neither may be absent from a URL link.
   */
  val urlsLinkSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "appUrl",
            type = GraphQLString.type
          ).build(),
          CompiledField.Builder(
            name = "webUrl",
            type = GraphQLString.type
          ).build()
        )

  /**
   * The link resolves to one of seven concrete types, and __typename decides which fragment
   * applies: a link with __typename ThemePanelClipLink gets only the clip subtree, and one with
   * ThemePanelUrlsLink gets only appUrl and webUrl. A returned type not listed here matches no
   * fragment and yields just __typename, so a new link type needs its own fragment here before its
   * fields are requested.
   */
  val linkSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelMovieLink",
            possibleTypes = listOf("ThemePanelMovieLink")
          ).selections(movieSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelSeriesLink",
            possibleTypes = listOf("ThemePanelSeriesLink")
          ).selections(seriesSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelSportEventLink",
            possibleTypes = listOf("ThemePanelSportEventLink")
          ).selections(sportEventSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelEpisodeLink",
            possibleTypes = listOf("ThemePanelEpisodeLink")
          ).selections(episodeSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelClipLink",
            possibleTypes = listOf("ThemePanelClipLink")
          ).selections(clipSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelPageLink",
            possibleTypes = listOf("ThemePanelPageLink")
          ).selections(pageSelections)
                .build(),
          CompiledFragment.Builder(
            typeCondition = "ThemePanelUrlsLink",
            possibleTypes = listOf("ThemePanelUrlsLink")
          ).selections(urlsLinkSelections)
                .build()
        )

  /**
   * mp4 is the only trailer field and is nullable, so a trailers object can exist with no mp4
   * value.
   */
  val trailerSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "mp4",
            type = GraphQLString.type
          ).build()
        )

  val campaignSourceSelections: List<CompiledSelection> = listOf(
          Builder("source", CompiledNotNullType(GraphQLString.type)).build()
        )

  /**
   * campaignLabelImage selects source directly, with no __typename or fragment, unlike image16x9.
   * source is declared non-null, so a present label image always carries it, while the label image
   * and campaignDetails may both be null.
   */
  val campaignDetailsSelections: List<CompiledSelection> = listOf(
          Builder("campaignLabelImage", Image.type).selections(campaignSourceSelections).build()
        )

  /**
   * Only id, title and linkText are non-null at this level, and linkText is aliased, so its value
   * arrives under linkTextThemePanel. bullets is a nullable list of non-null strings: null and []
   * are both allowed, but ["a", null] is not.
   */
  val themePanelFields: List<CompiledSelection> = listOf(
          Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
          Builder("title", CompiledNotNullType(GraphQLString.type)).build(),
          CompiledField.Builder(
            name = "subtitle",
            type = GraphQLString.type
          ).build(),
          CompiledField.Builder(
            name = "pitch",
            type = GraphQLString.type
          ).build(),
          CompiledField.Builder(
            name = "showMetadataForLink",
            type = GraphQLBoolean.type
          ).build(),
          CompiledField.Builder(
            name = "hexColor",
            type = GraphQLString.type
          ).build(),
          Builder("images", ThemePanelImages.type).selections(image16x9Selections).build(),
          Builder("linkText", CompiledNotNullType(GraphQLString.type)).alias("linkTextThemePanel").build(),
          Builder("link", ThemePanelLink.type).selections(linkSelections).build(),
          Builder("trailers", Trailers.type).selections(trailerSelections).build(),
          CompiledField.Builder(
            name = "tierName",
            type = GraphQLString.type
          ).build(),
          CompiledField.Builder(
            name = "disclaimer",
            type = GraphQLString.type
          ).build(),
          Builder("bullets", CompiledListType(CompiledNotNullType(GraphQLString.type))).build(),
          Builder("campaignDetails", ThemePanelCampaign.type).selections(campaignDetailsSelections).build()
        )
}
