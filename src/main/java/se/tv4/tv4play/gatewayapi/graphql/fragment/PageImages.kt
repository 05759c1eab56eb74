/*
 * PageImages fragment data with two optional images, where each nested class pairs a __typename
 * with the fragment, ImageWithMeta or Image, that describes it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 1)
data class PageImages(
  val image16x9: Image16x9?,
  val logo: Logo?
) : Fragment.Data {
  @StabilityInferred(parameters = 1)
  data class Image16x9(
    val __typename: String,
    val imageWithMeta: ImageWithMeta
  )

  @StabilityInferred(parameters = 1)
  data class Logo(
    val __typename: String,
    val image: Image
  )
}
