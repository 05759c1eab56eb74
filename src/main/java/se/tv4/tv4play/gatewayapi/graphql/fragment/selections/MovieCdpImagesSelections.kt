/*
 * Selects the images for a movie content page. poster2x3 is required and uses the
 * ImageWithMetaSelections fragment, while logo and brandLogo are nullable and use
 * ImageSelections.idAndSourceSelections. Each image pairs __typename with an inline fragment on
 * Image, so the shared fields attach once the returned type is Image.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

@Suppress("ALL")
object MovieCdpImagesSelections {
  val imageMetaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageWithMetaSelections.imageWithMetaSelections).build()
  )

  /**
   * logoSelections and brandLogoSelections hold the same selections but are separate lists, one
   * per field in cdpImagesSelections.
   */
  val logoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageSelections.idAndSourceSelections).build()
  )

  val brandLogoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageSelections.idAndSourceSelections).build()
  )

  /**
   * Built last because it embeds the three lists above, which must already be initialized when
   * this property is set.
   */
  val cdpImagesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "poster2x3",
      type = Image.type.notNull()
    ).selections(imageMetaSelections).build(),
    CompiledField.Builder(
      name = "logo",
      type = Image.type
    ).selections(logoSelections).build(),
    CompiledField.Builder(
      name = "brandLogo",
      type = Image.type
    ).selections(brandLogoSelections).build()
  )
}
