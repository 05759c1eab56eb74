/*
 * Builds the selection for an episode shown in a single panel: the base EpisodeSelections fields
 * plus the brand logo of its series. The nesting is declared from the inside out (image,
 * brandLogo, images, then episode), so each list is initialised before the one that references it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesImages

public object SinglePanelEpisodeSelections {
  /**
   * Reads ImageSelections.idAndSourceSelections through an Image fragment, guarded by __typename.
   */
  public val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf(
              "Image"
            )
            ).selections(selections = ImageSelections.idAndSourceSelections
              ).build())

  public val brandLogoSelections: List<CompiledField> = listOf(
    CompiledField.Builder(name =
        "brandLogo",
        type = Image.type
        ).selections(selections = imageSelections
          ).build())

  /**
   * The images field is non-null under series, but brandLogo inside it is nullable, so a series
   * without a logo yields null only at that level.
   */
  public val seriesImagesSelections: List<CompiledField> = listOf(
    CompiledField.Builder(name =
        "images",
        type = SeriesImages.type
          .notNull()
        ).selections(selections = brandLogoSelections
          ).build())

  /**
   * The series field is nullable; when it is null, the whole images and brandLogo chain below it
   * is absent.
   */
  public val episodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "Episode",
            possibleTypes = listOf(
              "Episode"
            )
            ).selections(selections = EpisodeSelections.episodeSelections
              ).build(),
          CompiledField.Builder(
            name = "series",
            type = Series.type
              ).selections(selections = seriesImagesSelections
                ).build())
}
