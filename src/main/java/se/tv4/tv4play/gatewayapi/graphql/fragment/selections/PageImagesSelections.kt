/*
 * Lists the image fields read for a page: a 16:9 image with metadata and a logo with only id and
 * source. Each goes through its own typename-plus-Image-fragment list. Those lists are declared
 * above pageImagesFields and must stay there because of initialisation order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

object PageImagesSelections {

  /**
   * Pulls the richer ImageWithMetaSelections.imageWithMetaSelections set, used only for image16x9.
   */
  val __imageWithMetaSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    )
    .selections(ImageWithMetaSelections.imageWithMetaSelections)
    .build()
  )

  /**
   * Pulls the narrower ImageSelections.idAndSourceSelections set, used only for logo, though both
   * lists match the same Image type.
   */
  val __imageSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    )
    .selections(ImageSelections.idAndSourceSelections)
    .build()
  )

  /**
   * Both image fields are nullable, so a page may come back with neither, one or both images.
   */
  val pageImagesFields = listOf(
    CompiledField.Builder(
      name = "image16x9",
      type = Image.type
    ).selections(
      __imageWithMetaSelections
    ).build(),
    RuntimeHelpers.buildFieldWithSelections(
      "logo",
      Image.type,
      __imageSelections
    )
  )
}
