/*
 * Builds three image selections and combines them in cdpImageFields. Each one wraps __typename and
 * an Image type condition around a shared list; the poster uses the list with metadata, while both
 * logos use only the id and source.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

/**
 * Selection tree of the SeriesCdpImages fragment: the poster with its metadata and the two logos.
 */
object SeriesCdpImagesSelections {
  val poster2x3Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Image", possibleTypes = listOf("Image"))
      .selections(ImageWithMetaSelections.imageWithMetaSelections).build()
  )

  /**
   * logoSelections and brandLogoSelections are separate lists with identical content, so either
   * one can change without affecting the other.
   */
  val logoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Image", possibleTypes = listOf("Image"))
      .selections(ImageSelections.idAndSourceSelections).build()
  )

  val brandLogoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Image", possibleTypes = listOf("Image"))
      .selections(ImageSelections.idAndSourceSelections).build()
  )

  /**
   * Only poster2x3 is non-null; the logo and the brand logo may be missing from the response.
   */
  val cdpImageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "poster2x3", type = Image.type.notNull()).selections(poster2x3Selections).build(),
    CompiledField.Builder(name = "logo", type = Image.type).selections(logoSelections).build(),
    CompiledField.Builder(name = "brandLogo", type = Image.type).selections(brandLogoSelections).build()
  )
}
