/*
 * Carries a series' images as parsed Apollo fragment data: four image slots are always present and
 * the two logo slots may be null. Each slot pairs the GraphQL __typename with an image payload.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class SeriesImages(
  val main16x9: Main16x9,
  val main16x9Annotated: Main16x9Annotated,
  val cover2x3: Cover2x3,
  val poster2x3: Poster2x3,
  val brandLogo: BrandLogo?,
  val logo: Logo?
) : Fragment.Data {
  /**
   * Unlike the other slots, this one holds ImageWithMeta rather than Image.
   */
  @StabilityInferred(parameters = 0)
  data class Main16x9(
    val __typename: String,
    val imageWithMeta: ImageWithMeta
  )

  @StabilityInferred(parameters = 0)
  data class Main16x9Annotated(
    val __typename: String,
    val image: Image
  )

  @StabilityInferred(parameters = 0)
  data class Cover2x3(
    val __typename: String,
    val image: Image
  )

  @StabilityInferred(parameters = 0)
  data class Poster2x3(
    val __typename: String,
    val image: Image
  )

  /**
   * BrandLogo and Logo are nullable in the parent, so callers must handle a series that has
   * neither.
   */
  @StabilityInferred(parameters = 0)
  data class BrandLogo(
    val __typename: String,
    val image: Image
  )

  @StabilityInferred(parameters = 0)
  data class Logo(
    val __typename: String,
    val image: Image
  )
}
