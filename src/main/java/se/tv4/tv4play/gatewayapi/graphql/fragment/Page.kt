/*
 * Page fragment data with required id, title, type and images, where Images pairs __typename with
 * the PageImages fragment read from the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

@StabilityInferred(parameters = 1)
data class Page(
  val id: String,
  val title: String,
  val type: PageType,
  val images: Images
) : Fragment.Data {
  @StabilityInferred(parameters = 1)
  data class Images(
    val __typename: String,
    val pageImages: PageImages
  )
}
