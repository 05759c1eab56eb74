/*
 * Selects six images of a movie in movieImagesSelections, each through its own two-entry list that
 * pairs __typename with an inline fragment on Image. Only main16x9 takes
 * ImageWithMetaSelections.imageWithMetaSelections; the other five take
 * ImageSelections.idAndSourceSelections. The per-image lists come before movieImagesSelections
 * because object properties initialize in declaration order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

@Suppress("ALL")
object MovieImagesSelections {
  /**
   * The one image here that uses the ImageWithMetaSelections fragment rather than
   * idAndSourceSelections.
   */
  val main16x9Selections: List<CompiledSelection> = listOf(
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
   * This list and the four after it hold identical selections. Each field keeps its own list, so
   * changing one image's selection touches only that field.
   */
  val main16x9AnnotatedSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageSelections.idAndSourceSelections).build()
  )

  val cover2x3Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageSelections.idAndSourceSelections).build()
  )

  val poster2x3Selections: List<CompiledSelection> = listOf(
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

  /**
   * main16x9, main16x9Annotated, cover2x3 and poster2x3 are declared non-null, while brandLogo and
   * logo are nullable, so code reading this selection must allow a movie to come back without
   * either logo.
   */
  val movieImagesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "main16x9",
      type = Image.type.notNull()
    ).selections(main16x9Selections).build(),
    CompiledField.Builder(
      name = "main16x9Annotated",
      type = Image.type.notNull()
    ).selections(main16x9AnnotatedSelections).build(),
    CompiledField.Builder(
      name = "cover2x3",
      type = Image.type.notNull()
    ).selections(cover2x3Selections).build(),
    CompiledField.Builder(
      name = "poster2x3",
      type = Image.type.notNull()
    ).selections(poster2x3Selections).build(),
    CompiledField.Builder(
      name = "brandLogo",
      type = Image.type
    ).selections(brandLogoSelections).build(),
    CompiledField.Builder(
      name = "logo",
      type = Image.type
    ).selections(logoSelections).build()
  )
}
